/*
 * Registers a client-side /wynnhandscale command tree with Brigadier. The bare command prints
 * usage, 'config' opens the config screen and 'version' reports the installed mod version. Each
 * branch sends feedback to the player and returns 1.
 */
package de.dalsalix.wynnhandscale.command;

import com.mojang.brigadier.CommandDispatcher;

import de.dalsalix.wynnhandscale.WynnHandScaleClient;
import de.dalsalix.wynnhandscale.config.WynnHandScaleConfigScreen;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class WynnHandScaleCommands {
	public static void register() {
		// Registration is deferred to the Fabric callback, which supplies the dispatcher when
		// client commands are built; the registry access argument goes unused.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> registerCommands(dispatcher));
	}

	private static void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher) {
		dispatcher.register(ClientCommandManager.literal("wynnhandscale")
			.executes(context -> {
				context.getSource().sendFeedback(class_2561.method_43470("Usage: /wynnhandscale <config|version>"));
				return 1;
			})
			.then(ClientCommandManager.literal("config")
				.executes(context -> {
					class_310 client = class_310.method_1551();
					// The screen switch is queued through execute on the client, and the currently
					// open screen is passed to create as the parent argument.
					client.execute(() -> client.method_1507(WynnHandScaleConfigScreen.create(client.field_1755)));
					context.getSource().sendFeedback(class_2561.method_43470("Opening Wynn Hand Scale config..."));
					return 1;
				}))
			.then(ClientCommandManager.literal("version")
				.executes(context -> {
					// Looks up this mod's container by MOD_ID; if the loader reports none, the
					// text 'unknown' is shown instead of failing.
					String version = FabricLoader.getInstance()
						.getModContainer(WynnHandScaleClient.MOD_ID)
						.map(container -> container.getMetadata().getVersion().getFriendlyString())
						.orElse("unknown");
					context.getSource().sendFeedback(class_2561.method_43470("Wynn Hand Scale version: " + version));
					return 1;
				})));
	}
}
