/*
 * Clicks, slides and scrolls the config screen through Game and checks both the printed widgets
 * and the saved JSON file, so each case also shows that edits reach disk. Every test opens the
 * screen with the chat command after Game.reset, with no class played unless a step plays one.
 */
package de.dalsalix.wynnhandscale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
	/**
	 * Start of the line printed for the drawn class icon; tests compare the file and position
	 * after it.
	 */
	private static final String ICON = "[texture] wynnhandscale:textures/gui/classes/";

	@BeforeEach
	void reset() throws Exception {
		Game.reset();
	}

	private static String hotbar() throws Exception {
		return Game.config().getAsJsonObject("defaultProfile").get("hotbarSlots").toString();
	}

	@Test
	void mainPageChangesAreSavedAtOnce() throws Exception {
		// No Done is clicked, so these toggles must be saved the moment they change; Slot 3 is
		// index 2, beside the default first slot.
		Game.play("/wynnhandscale config", "click Mod Enabled", "click Affect Offhand", "click Slot 3");
		assertFalse(Game.config().get("enabled").getAsBoolean());
		assertTrue(Game.config().get("affectOffHand").getAsBoolean());
		assertEquals("[true,false,true,false,false,false,false,false,false]", hotbar());

		// The expected numbers fit linear slider ranges: scale 0.05 to 5, position -5 to 5 (0.75
		// gives 2.5), rotation -180 to 180 (0 gives -180).
		String screen = Game.play("click Rotation Enabled", "slide Position X 0.75", "slide Rotation Z 0", "slide Main Scale 1");
		assertTrue(screen.contains("[slider] Main Scale: 5.00\n"));
		assertTrue(screen.contains("[button] Rotation Enabled: ON\n"));
		JsonObject transform = Game.transform("DEFAULT");
		assertTrue(transform.get("rotationEnabled").getAsBoolean());
		assertEquals(2.5, transform.get("positionX").getAsDouble());
		assertEquals(-180.0F, transform.get("rotationZ").getAsFloat());
		assertEquals(5.0F, transform.get("uniformScale").getAsFloat());
	}

	@Test
	void allHotbarSlotsTurnsAllOnUnlessAllAreOn() throws Exception {
		// Only slot 1 starts on, so the first click turns all on and the second, from all on,
		// turns all off.
		Game.play("/wynnhandscale config", "click All Hotbar Slots");
		assertEquals("[true,true,true,true,true,true,true,true,true]", hotbar());
		Game.play("click All Hotbar Slots");
		assertEquals("[false,false,false,false,false,false,false,false,false]", hotbar());
	}

	@Test
	void cursedPageSetsTheScaleOfEachAxis() throws Exception {
		// The cursed page ends with these widgets in this order, each axis slider starting at
		// 1.00.
		String cursed = Game.play("/wynnhandscale config", "click Get Cursed");
		assertTrue(cursed.endsWith("[button] Back\n[slider] Cursed Scale X: 1.00\n[slider] Cursed Scale Y: 1.00\n[slider] Cursed Scale Z: 1.00\n"
				+ "[button] Reset Cursed Scale\n[button] Reset\n[button] Done\n"), cursed);

		// Same mapping as Main Scale: 1 gives 5, 0 gives 0.05, and 0.5 gives 0.05 + 0.5 × 4.95 =
		// 2.525.
		Game.play("slide Cursed Scale X 1", "slide Cursed Scale Y 0", "slide Cursed Scale Z 0.5");
		JsonObject transform = Game.transform("DEFAULT");
		assertEquals(5.0F, transform.get("scaleX").getAsFloat());
		assertEquals(0.05F, transform.get("scaleY").getAsFloat());
		assertEquals(2.525F, transform.get("scaleZ").getAsFloat());

		Game.play("click Reset Cursed Scale");
		assertEquals(1.0F, Game.transform("DEFAULT").get("scaleX").getAsFloat());
		assertTrue(Game.play("click Back").contains("[slider] Main Scale: 1.00\n"));
	}

	@Test
	void resetOnTheMainPageLeavesTheCursedScale() throws Exception {
		Game.play("/wynnhandscale config", "click Mod Enabled", "click Slot 1", "click Slot 5", "slide Main Scale 1",
				"click Get Cursed", "slide Cursed Scale X 1", "click Back", "click Reset");

		JsonObject transform = Game.transform("DEFAULT");
		assertTrue(Game.config().get("enabled").getAsBoolean());
		assertEquals("[true,false,false,false,false,false,false,false,false]", hotbar());
		assertEquals(1.0F, transform.get("uniformScale").getAsFloat());
		// The cursed X scale keeps its 5.0 while the main-page settings return to their defaults.
		assertEquals(5.0F, transform.get("scaleX").getAsFloat());
	}

	@Test
	void mouseWheelScrollsTheWidgetsWithinTheContent() {
		Game.play("class MAGE", "/wynnhandscale config");
		// One wheel notch moves the MAGE icon 18 pixels (17 to -1); large scrolls stop at -317
		// going down and at 17 going up.
		assertTrue(Game.play("scroll -1").endsWith(ICON + "mage.png 88,-1 18x18\n"));
		assertTrue(Game.play("scroll -100").endsWith(ICON + "mage.png 88,-317 18x18\n"));
		assertTrue(Game.play("scroll 100").endsWith(ICON + "mage.png 88,17 18x18\n"));
	}

	@Test
	void withoutWynntilsTheDefaultProfileIsEdited() throws Exception {
		String screen = Game.play("/wynnhandscale config", "click Wynntils", "slide Main Scale 0");
		// Reset left no class played, so the button is printed as inactive and no class icon is
		// drawn.
		assertTrue(screen.contains("[button] Wynntils class not detected - using Default (inactive)\n"));
		assertFalse(screen.contains(ICON));
		assertEquals(0.05F, Game.transform("DEFAULT").get("uniformScale").getAsFloat());
		assertEquals(1.0F, Game.transform("MAGE").get("uniformScale").getAsFloat());
	}

	@Test
	void eachClassHasItsOwnProfileAndTheButtonCyclesTheClasses() throws Exception {
		String mage = Game.play("class MAGE", "/wynnhandscale config", "slide Main Scale 0.6");
		// With MAGE played the screen edits MAGE, and 0.6 gives 3.02 on that profile only.
		assertTrue(mage.contains("[button]      Editing: MAGE | Current: MAGE\n"));
		assertTrue(mage.endsWith(ICON + "mage.png 88,17 18x18\n"));
		assertEquals(3.02F, Game.transform("MAGE").get("uniformScale").getAsFloat());
		assertEquals(1.0F, Game.transform("DEFAULT").get("uniformScale").getAsFloat());

		// Five clicks go ARCHER, WARRIOR, ASSASSIN, SHAMAN and back to MAGE, each showing that
		// profile's scale and icon while Current stays MAGE.
		for (String next : new String[] {"ARCHER archer", "WARRIOR warrior", "ASSASSIN assasin", "SHAMAN shaman", "MAGE mage"}) {
			String[] classAndIcon = next.split(" ");
			String screen = Game.play("click Editing");
			assertTrue(screen.contains("Editing: " + classAndIcon[0] + " | Current: MAGE\n"), screen);
			assertTrue(screen.contains(classAndIcon[0].equals("MAGE") ? "Main Scale: 3.02" : "Main Scale: 1.00"));
			assertTrue(screen.endsWith(ICON + classAndIcon[1] + ".png 88,17 18x18\n"));
		}
	}
}
