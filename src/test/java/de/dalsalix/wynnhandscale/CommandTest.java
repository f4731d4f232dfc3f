/*
 * Plays chat commands, Mod Menu and Escape through Game and checks the printed chat and screen
 * lines and the saved file; each test starts from Game.reset.
 */
package de.dalsalix.wynnhandscale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest {
	@BeforeEach
	void reset() throws Exception {
		Game.reset();
	}

	@Test
	void versionComesFromTheModJson() {
		assertEquals("[chat] Wynn Hand Scale version: 1.0.0\n", Game.play("/wynnhandscale version"));
	}

	@Test
	void configCommandOpensTheScreenAndEscapeReturnsToTheOpenOne() {
		// Leaves the Mods list open, so the config screen that the command opens goes back to it
		// on Escape.
		Game.play("modmenu", "click Done");

		String opened = Game.play("/wynnhandscale config");
		assertTrue(opened.startsWith("[chat] Opening Wynn Hand Scale config...\n[screen] Wynn Hand Scale\n"), opened);
		assertTrue(Game.play("esc").startsWith("[screen] Mods\n"));
		assertEquals("[screen] none\n", Game.play("esc"));
	}

	@Test
	void modMenuOpensTheScreenAndDoneSavesAndReturnsToTheModsList() throws Exception {
		assertTrue(Game.play("modmenu").startsWith("[screen] Wynn Hand Scale\n"));
		WynnHandScaleConfig.get().affectOffHand = true;

		assertTrue(Game.play("click Done").startsWith("[screen] Mods\n"));
		// Read from disk, so Done must have written the change made only in memory above.
		assertTrue(Game.config().get("affectOffHand").getAsBoolean());
	}
}
