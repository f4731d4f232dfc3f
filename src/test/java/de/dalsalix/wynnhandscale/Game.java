package de.dalsalix.wynnhandscale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_310;

/** The stand-in game with the mod, started once a JVM in a new game dir, played as the README says. */
final class Game {
	static final Path CONFIG;
	private static final KnotClient GAME;

	static {
		try {
			// Set before the game starts, as the loader resolves the config dir from this
			// property.
			Path gameDir = Files.createTempDirectory(Path.of("target"), "game");
			System.setProperty("fabric.gameDir", gameDir.toString());
			CONFIG = gameDir.resolve("config/wynnhandscale.json");
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		// Started once per JVM and shared by all tests, so each test resets it first.
		GAME = new KnotClient();
	}

	private Game() {
	}

	static String play(String... lines) {
		StringBuilder output = new StringBuilder();
		for (String line : lines) {
			output.append(GAME.step(line));
		}
		return output.toString();
	}

	/** Back to a default config, no screen, no class played and hotbar slot 1. */
	static void reset() throws IOException {
		// Loading an empty JSON object gives a config of defaults.
		load("{}");
		// Closes any screen directly rather than by esc, so no parent screen is reopened.
		class_310.method_1551().method_1507(null);
		play("class none", "slot 1");
	}

	static void load(String json) throws IOException {
		Files.writeString(CONFIG, json);
		WynnHandScaleConfig.load();
	}

	static JsonObject config() throws IOException {
		return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
	}

	/** A profile's transform as saved: the default profile's for DEFAULT, else that class's. */
	static JsonObject transform(String profile) throws IOException {
		JsonObject config = config();
		JsonObject saved = profile.equals(WynnHandScaleConfig.DEFAULT_PROFILE)
				? config.getAsJsonObject("defaultProfile")
				: config.getAsJsonObject("classProfiles").getAsJsonObject(profile);
		return saved.getAsJsonObject("transform");
	}
}
