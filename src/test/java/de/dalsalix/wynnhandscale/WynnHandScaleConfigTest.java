/*
 * Writes config JSON, reloads it with Game.load and checks what WynnHandScaleConfig holds after
 * restarts, legacy fields, out-of-range values, broken files and wrong-length hotbars.
 */
package de.dalsalix.wynnhandscale;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class WynnHandScaleConfigTest {
	private static final boolean[] DEFAULT_HOTBAR = {true, false, false, false, false, false, false, false, false};

	@Test
	void aSavedConfigIsKeptOnRestart() throws Exception {
		Game.reset();
		// Edits the default profile (0.5 gives 2.525), plays MAGE, closes the screen and reopens
		// it from Mod Menu, so 0.6 then gives 3.02 on the MAGE profile.
		Game.play("/wynnhandscale config", "slide Main Scale 0.5", "click Slot 2", "class MAGE", "esc", "modmenu", "slide Main Scale 0.6");

		// Reloads the saved file's own text, as a restart would.
		Game.load(Files.readString(Game.CONFIG));
		WynnHandScaleConfig config = WynnHandScaleConfig.get();
		assertEquals(2.525F, config.defaultProfile.transform.uniformScale);
		assertTrue(config.defaultProfile.hotbarSlots[1]);
		assertEquals(3.02F, config.getProfileForClassType("MAGE").transform.uniformScale);
	}

	@Test
	void legacyFieldsMoveIntoTheProfiles() throws Exception {
		// Both transform and defaultTransform are given; defaultTransform's 3.0 is expected to
		// win, and the lowercase mage key to land in the MAGE profile.
		Game.load("{\"transform\": {\"uniformScale\": 2.0}, \"defaultTransform\": {\"uniformScale\": 3.0},"
				+ " \"classTransforms\": {\"mage\": {\"positionX\": 1.5}},"
				+ " \"hotbarSlots\": [false, true, false, false, false, false, false, false, false]}");

		WynnHandScaleConfig config = WynnHandScaleConfig.get();
		assertEquals(3.0F, config.defaultProfile.transform.uniformScale);
		assertFalse(config.defaultProfile.hotbarSlots[0]);
		assertTrue(config.defaultProfile.hotbarSlots[1]);
		assertEquals(1.5D, config.getProfileForClassType("MAGE").transform.positionX);
		assertNull(config.transform);
		assertNull(config.defaultTransform);
		assertNull(config.classTransforms);
		assertNull(config.hotbarSlots);
	}

	@Test
	void valuesOutOfRangeAreClamped() throws Exception {
		// Each value lies past a bound and is expected at it: 9 to 5, 0 to 0.05, -7 to -5, 200 to
		// 180.
		Game.load("{\"defaultProfile\": {\"transform\": {\"uniformScale\": 9.0, \"scaleX\": 0.0, \"positionY\": -7.0, \"rotationZ\": 200.0}}}");

		WynnHandScaleConfig.Transform transform = WynnHandScaleConfig.get().defaultProfile.transform;
		assertEquals(5.0F, transform.uniformScale);
		assertEquals(0.05F, transform.scaleX);
		assertEquals(-5.0D, transform.positionY);
		assertEquals(180.0F, transform.rotationZ);
	}

	@Test
	void aBrokenFileGivesTheDefaultsAndIsWrittenAnew() throws Exception {
		// Truncated JSON: the in-memory config and the rewritten file both keep the default
		// enabled true.
		Game.load("{\"enabled\": false,");

		assertTrue(WynnHandScaleConfig.get().enabled);
		assertTrue(Game.config().get("enabled").getAsBoolean());
	}

	@Test
	void aHotbarOfTheWrongLengthIsReset() throws Exception {
		// Both lengths, 2 and 3, differ from nine, so both arrays become the default with only
		// slot 1 on.
		Game.load("{\"hotbarSlots\": [false, true], \"classProfiles\": {\"ARCHER\": {\"hotbarSlots\": [false, true, true]}}}");

		WynnHandScaleConfig config = WynnHandScaleConfig.get();
		assertArrayEquals(DEFAULT_HOTBAR, config.defaultProfile.hotbarSlots);
		assertArrayEquals(DEFAULT_HOTBAR, config.getProfileForClassType("ARCHER").hotbarSlots);
	}
}
