// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and creates the mod's entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class FabricLoaderImpl implements FabricLoader {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
	private final JsonObject mod;

	private FabricLoaderImpl() {
		try (Reader reader = new InputStreamReader(FabricLoaderImpl.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	@Override
	public Optional<ModContainer> getModContainer(String id) {
		String version = mod.get("version").getAsString();
		ModContainer container = () -> () -> () -> version;
		// Knows only the mod in /fabric.mod.json; Fabric finds every loaded mod.
		return mod.get("id").getAsString().equals(id) ? Optional.of(container) : Optional.empty();
	}

	/** The game dir is the system property fabric.gameDir, else the working directory. */
	@Override
	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath().resolve("config");
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		// A key missing from entrypoints throws here, where Fabric returns an empty list.
		for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
			try {
				entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
			} catch (ReflectiveOperationException exception) {
				throw new IllegalStateException("Could not create entrypoint " + name, exception);
			}
		}
		return entrypoints;
	}

	public List<String> getMixinConfigs() {
		return mod.getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).toList();
	}
}
