/*
 * Holds the mod's settings as one static instance, stored as pretty-printed JSON in the loader's
 * config directory. load replaces the instance from disk; validate fills in nulls, migrates legacy
 * fields and clamps values; save writes the current instance back. At runtime getRuntimeProfile
 * picks the profile for the Wynntils class and falls back to the default profile. Each profile
 * pairs nine hotbar slot flags with a position, rotation and scale transform.
 */
package de.dalsalix.wynnhandscale.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dalsalix.wynnhandscale.compat.WynntilsCompat;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;

public class WynnHandScaleConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	public static final String DEFAULT_PROFILE = "DEFAULT";
	/**
	 * validate guarantees a class profile exists for each of these keys.
	 */
	public static final String[] WYNN_CLASS_TYPES = {"MAGE", "ARCHER", "WARRIOR", "ASSASSIN", "SHAMAN"};
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("wynnhandscale.json");

	/**
	 * load swaps in a new object, so anyone still holding an older reference keeps the replaced
	 * one.
	 */
	private static WynnHandScaleConfig INSTANCE = new WynnHandScaleConfig();

	public boolean enabled = true;
	public boolean affectMainHand = true;
	public boolean affectOffHand = false;
	public Profile defaultProfile = new Profile();
	public Map<String, Profile> classProfiles = new LinkedHashMap<>();

	// Legacy fields. They are moved into the profiles on migration.
	@Deprecated public Transform defaultTransform = null;
	@Deprecated public Map<String, Transform> classTransforms = null;
	@Deprecated public boolean[] hotbarSlots = null;
	@Deprecated public Transform transform = null;

	public static WynnHandScaleConfig get() {
		return INSTANCE;
	}

	public static void load() {
		// With no file yet, the defaults are validated, which adds the five class profiles, and
		// then written out.
		if (!Files.exists(CONFIG_PATH)) {
			INSTANCE.validate();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			WynnHandScaleConfig loaded = GSON.fromJson(reader, WynnHandScaleConfig.class);
			// Gson returns null for an empty file; in that case the current instance is kept and
			// nothing is saved.
			if (loaded != null) {
				INSTANCE = loaded;
				INSTANCE.validate();
			}
		} catch (Exception exception) {
			System.err.println("[Wynn Hand Scale] Could not load config, using defaults.");
			exception.printStackTrace();
			INSTANCE = new WynnHandScaleConfig();
			INSTANCE.validate();
			save();
		}
	}

	public static void save() {
		try {
			// The config directory is created first in case it is missing; write failures are only
			// logged.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(INSTANCE, writer);
			}
		} catch (IOException exception) {
			System.err.println("[Wynn Hand Scale] Could not save config.");
			exception.printStackTrace();
		}
	}

	public void validate() {
		if (defaultProfile == null) {
			defaultProfile = new Profile();
		}
		// Migration needs a non-null defaultProfile because it writes into it, and runs before the
		// profile validate so migrated values are clamped too.
		migrateOldConfigIfNeeded();
		defaultProfile.validate();

		if (classProfiles == null) {
			classProfiles = new LinkedHashMap<>();
		}

		// computeIfAbsent treats a key mapped to null as absent, so missing or null class entries
		// get a fresh profile and existing ones are kept; null entries under other keys are
		// skipped below.
		for (String classType : WYNN_CLASS_TYPES) {
			classProfiles.computeIfAbsent(classType, ignored -> new Profile());
		}
		for (Profile profile : classProfiles.values()) {
			if (profile != null) {
				profile.validate();
			}
		}
	}

	private void migrateOldConfigIfNeeded() {
		// Only a nine-element legacy slot array is migrated. Each legacy field is nulled after
		// copying, and Gson skips null fields by default, so the next save drops it.
		if (hotbarSlots != null && hotbarSlots.length == 9) {
			defaultProfile.hotbarSlots = hotbarSlots.clone();
			hotbarSlots = null;
		}

		if (transform != null) {
			defaultProfile.transform = transform.copy();
			transform = null;
		}

		// This runs after the transform step, so when both legacy fields are present
		// defaultTransform wins.
		if (defaultTransform != null) {
			defaultProfile.transform = defaultTransform.copy();
			defaultTransform = null;
		}

		if (classTransforms != null) {
			if (classProfiles == null) {
				classProfiles = new LinkedHashMap<>();
			}
			for (Map.Entry<String, Transform> entry : classTransforms.entrySet()) {
				// Legacy class keys are upper-cased, so 'mage' merges into MAGE; a null legacy
				// transform still creates the profile but leaves its default transform.
				Profile profile = classProfiles.computeIfAbsent(entry.getKey().toUpperCase(), ignored -> new Profile());
				if (entry.getValue() != null) {
					profile.transform = entry.getValue().copy();
				}
			}
			classTransforms = null;
		}
	}

	public Profile getRuntimeProfile() {
		Optional<WynntilsCompat.WynnClassInfo> currentClass = WynntilsCompat.getCurrentClass();
		if (currentClass.isPresent()) {
			String classType = currentClass.get().classType().toUpperCase();
			// getProfileForClassType creates missing profiles, so a detected class such as SHAMAN
			// resolves to its own class profile.
			Profile profile = getProfileForClassType(classType);
			if (profile != null) {
				return profile;
			}
		}
		return defaultProfile;
	}

	public Profile getProfileForClassType(String classType) {
		// Validating on every lookup repairs fields that were nulled or edited since load, at the
		// cost of re-clamping each call.
		validate();
		// A null or 'default' name in any case selects the default profile; other names are
		// upper-cased and created on demand, so 'archer' returns the ARCHER profile.
		if (classType == null || classType.equalsIgnoreCase(DEFAULT_PROFILE)) {
			return defaultProfile;
		}

		String normalized = classType.toUpperCase();
		return classProfiles.computeIfAbsent(normalized, ignored -> new Profile());
	}

	public static class Profile {
		/**
		 * Index 0 is the first hotbar slot; by default only it is enabled.
		 */
		public boolean[] hotbarSlots = createDefaultHotbarSlots();
		public Transform transform = new Transform();

		public void validate() {
			// An array of the wrong length from JSON is replaced with defaults, not padded, so its
			// flags are lost.
			if (hotbarSlots == null || hotbarSlots.length != 9) {
				hotbarSlots = createDefaultHotbarSlots();
			}
			if (transform == null) {
				transform = new Transform();
			}
			transform.validate();
		}

		public boolean isHotbarSlotEnabled(int zeroBasedSlot) {
			// Slots outside 0 to 8, or a malformed array, read as disabled instead of throwing.
			if (hotbarSlots == null || hotbarSlots.length != 9) {
				return false;
			}
			if (zeroBasedSlot < 0 || zeroBasedSlot >= 9) {
				return false;
			}
			return hotbarSlots[zeroBasedSlot];
		}

		public boolean areAllHotbarSlotsEnabled() {
			// Unlike isHotbarSlotEnabled, this and setAllHotbarSlots expect validate to have left
			// a non-null array.
			for (boolean enabled : hotbarSlots) {
				if (!enabled) {
					return false;
				}
			}
			return true;
		}

		public void setAllHotbarSlots(boolean enabled) {
			for (int i = 0; i < hotbarSlots.length; i++) {
				hotbarSlots[i] = enabled;
			}
		}

		private static boolean[] createDefaultHotbarSlots() {
			boolean[] slots = new boolean[9];
			slots[0] = true;
			return slots;
		}
	}

	public static class Transform {
		public boolean positionEnabled = true;
		public double positionX = 0.0D;
		public double positionY = 0.0D;
		public double positionZ = 0.0D;

		public boolean rotationEnabled = false;
		public float rotationX = 0.0F;
		public float rotationY = 0.0F;
		public float rotationZ = 0.0F;

		public boolean scaleEnabled = true;
		public float uniformScale = 1.0F;
		public float scaleX = 1.0F;
		public float scaleY = 1.0F;
		public float scaleZ = 1.0F;

		/**
		 * Copies field by field, so any field added to Transform must be added here too or
		 * migration silently drops it.
		 */
		public Transform copy() {
			Transform copy = new Transform();
			copy.positionEnabled = positionEnabled;
			copy.positionX = positionX;
			copy.positionY = positionY;
			copy.positionZ = positionZ;
			copy.rotationEnabled = rotationEnabled;
			copy.rotationX = rotationX;
			copy.rotationY = rotationY;
			copy.rotationZ = rotationZ;
			copy.scaleEnabled = scaleEnabled;
			copy.uniformScale = uniformScale;
			copy.scaleX = scaleX;
			copy.scaleY = scaleY;
			copy.scaleZ = scaleZ;
			return copy;
		}

		public void validate() {
			// Clamp all values into their allowed ranges.
			uniformScale = clampFloat(uniformScale, 0.05F, 5.0F);
			scaleX = clampFloat(scaleX, 0.05F, 5.0F);
			scaleY = clampFloat(scaleY, 0.05F, 5.0F);
			scaleZ = clampFloat(scaleZ, 0.05F, 5.0F);
			positionX = clampDouble(positionX, -5.0D, 5.0D);
			positionY = clampDouble(positionY, -5.0D, 5.0D);
			positionZ = clampDouble(positionZ, -5.0D, 5.0D);
			rotationX = clampFloat(rotationX, -180.0F, 180.0F);
			rotationY = clampFloat(rotationY, -180.0F, 180.0F);
			rotationZ = clampFloat(rotationZ, -180.0F, 180.0F);
		}

		private static float clampFloat(float value, float min, float max) {
			// For min not above max the result lies in that range, e.g. 7.5 with bounds 0.05 and 5
			// gives 5; a NaN input stays NaN.
			return Math.max(min, Math.min(max, value));
		}

		private static double clampDouble(double value, double min, double max) {
			return Math.max(min, Math.min(max, value));
		}
	}
}
