/*
 * Client entry point that loads the config before it registers the client commands, and gives the
 * mod menu a factory that builds the config screen from the parent screen.
 */
package de.dalsalix.wynnhandscale;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import de.dalsalix.wynnhandscale.command.WynnHandScaleCommands;
import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;
import de.dalsalix.wynnhandscale.config.WynnHandScaleConfigScreen;

import net.fabricmc.api.ClientModInitializer;

public class WynnHandScaleClient implements ClientModInitializer, ModMenuApi {
	public static final String MOD_ID = "wynnhandscale";
	public static final String MOD_NAME = "Wynn Hand Scale";

	@Override
	public void onInitializeClient() {
		// Loading first means the commands and screen find a validated instance; if no file exists
		// yet, one is written with defaults.
		WynnHandScaleConfig.load();
		WynnHandScaleCommands.register();
	}

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return WynnHandScaleConfigScreen::create;
	}
}
