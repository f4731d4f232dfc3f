// Stand-in for Mod Menu: its mods list, with a Configure button for each modmenu entrypoint.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
	public ModsScreen() {
		super(class_2561.method_43470("Mods"));
	}

	@Override
	protected void method_25426() {
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			method_37063(class_4185.method_46430(class_2561.method_43470("Configure"),
					button -> field_22787.method_1507(api.getModConfigScreenFactory().create(this))).method_46431());
		}
	}
}
