// Stand-in for Fabric Loader's Knot launcher: the stand-in game, which starts the mod as Fabric does and plays one line of input a step.
package net.fabricmc.loader.impl.launch.knot;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.gui.ModsScreen;
import com.wynntils.core.components.Models;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Unlike Fabric's Knot, which launches Minecraft, this class plays lines of text input and prints
 * the game's reaction.
 */
public class KnotClient {
	private static final DecimalFormat NUMBER = new DecimalFormat("0.###");
	private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
	private final class_742 player = new class_742();
	private final StringBuilder output = new StringBuilder();

	/** Applies the mixin configs, runs the client entrypoints, then fires the client command event. */
	public KnotClient() {
		FabricLoaderImpl.INSTANCE.getMixinConfigs().forEach(config -> Mixins.addConfiguration(config, class_310.class));
		FabricLoaderImpl.INSTANCE.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		// Passes null for the registry access that Fabric supplies.
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
	}

	public static void main(String[] args) throws IOException {
		KnotClient game = new KnotClient();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
			System.out.print(game.step(line));
		}
	}

	/** Plays one line of input, ends the tick and returns what the game printed. */
	public String step(String line) {
		output.setLength(0);
		class_310 client = class_310.method_1551();
		class_437 before = client.field_1755;
		String[] words = line.trim().split(" +");
		String argument = line.trim().substring(words[0].length()).trim();
		try {
			switch (words[0]) {
				case "modmenu" -> {
					client.method_1507(new ModsScreen());
					widget("Configure", class_4185.class).press();
				}
				case "click" -> widget(argument, class_4185.class).press();
				case "slide" -> widget(argument.substring(0, argument.lastIndexOf(' ')), class_357.class)
						.slideTo(Double.parseDouble(words[words.length - 1]));
				case "scroll" -> client.field_1755.method_25401(213, 120, 0, Double.parseDouble(argument));
				case "esc" -> client.field_1755.method_25419();
				case "class" -> Models.Character.classType = Models.ClassType.valueOf(argument.toUpperCase());
				case "slot" -> player.method_31548().selectedSlot = Integer.parseInt(argument) - 1;
				case "render" -> render(words[1], words.length > 2 && words[2].equals("empty"));
				default -> {
					if (!line.startsWith("/")) {
						throw new IllegalArgumentException("unknown input: " + line);
					}
					dispatcher.execute(line.substring(1), message -> print("[chat] " + message.getString()));
				}
			}
		} catch (RuntimeException exception) {
			print("[error] " + exception.getMessage());
		}
		client.endTick();
		class_437 screen = client.field_1755;
		if (screen != null) {
			print("[screen] " + screen.title.getString());
			for (class_339 widget : screen.widgets) {
				String kind = widget instanceof class_357 ? "[slider] " : "[button] ";
				print(kind + widget.getMessage().getString() + (widget.field_22763 ? "" : " (inactive)"));
			}
			screen.method_25394(new class_332(this::print), 0, 0, 0.0F);
		} else if (before != null) {
			print("[screen] none");
		}
		return output.toString();
	}

	private <T extends class_339> T widget(String label, Class<T> kind) {
		return class_310.method_1551().field_1755.widgets.stream().filter(kind::isInstance).map(kind::cast)
				.filter(widget -> widget.getMessage().getString().contains(label)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no such widget: " + label));
	}

	// Draws one first-person frame of that hand and prints the matrix that the item is drawn with.
	private void render(String hand, boolean empty) {
		List<Matrix4f> drawn = new ArrayList<>();
		new class_759().method_3228(player, 1.0F, 0.0F, hand.equals("off") ? class_1268.field_5810 : class_1268.field_5808, 0.0F,
				new class_1799(empty ? 0 : 1), 0.0F, new class_4587(), (item, matrices) -> drawn.add(new Matrix4f(matrices.matrix)), 15728880);
		print("[item] " + hand + " hand:" + (drawn.isEmpty() ? " nothing drawn" : ""));
		for (Matrix4f matrix : drawn) {
			for (int row = 0; row < 4; row++) {
				StringBuilder line = new StringBuilder();
				for (int column = 0; column < 4; column++) {
					line.append(' ').append(NUMBER.format(Math.round(matrix.get(column, row) * 1000.0F) / 1000.0F));
				}
				print(line.toString());
			}
		}
	}

	private void print(String line) {
		output.append(line).append('\n');
	}
}
