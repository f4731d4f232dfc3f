/*
 * Sets a transform on the in-memory default profile, renders a hand through Game and compares the
 * printed 4×4 item matrix row by row. Before each test the default profile gets positionX 1,
 * rotation Z 90°, uniform scale 2 and scale X 1.5.
 */
package de.dalsalix.wynnhandscale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeldItemTest {
	private static final String UNCHANGED = " 1 0 0 0\n 0 1 0 0\n 0 0 1 0\n 0 0 0 1\n";
	/**
	 * Translate, turn, scale: X scale is 2 × 1.5 = 3, and the 90° turn about Z swaps axes, so row
	 * 0 holds -2 from y's scale plus positionX 1, and row 1 holds x's 3.
	 */
	private static final String MOVED_TURNED_SCALED = " 0 -2 0 1\n 3 0 0 0\n 0 0 2 0\n 0 0 0 1\n";

	private WynnHandScaleConfig.Transform transform;

	@BeforeEach
	void reset() throws Exception {
		Game.reset();
		transform = WynnHandScaleConfig.get().defaultProfile.transform;
		transform.positionX = 1.0D;
		transform.rotationEnabled = true;
		transform.rotationZ = 90.0F;
		transform.uniformScale = 2.0F;
		transform.scaleX = 1.5F;
	}

	private static String render(String hand) {
		return Game.play("render " + hand).substring(("[item] " + hand + " hand:\n").length());
	}

	@Test
	void theMainHandItemIsMovedThenTurnedThenScaled() {
		assertEquals(MOVED_TURNED_SCALED, render("main"));
	}

	@Test
	void thePlayedClassUsesItsOwnProfile() {
		WynnHandScaleConfig.get().getProfileForClassType("WARRIOR").transform.uniformScale = 3.0F;
		Game.play("class WARRIOR");
		// Only the WARRIOR profile's scale 3 shows; the default profile's move, turn and X scale
		// are not applied.
		assertEquals(" 3 0 0 0\n 0 3 0 0\n 0 0 3 0\n 0 0 0 1\n", render("main"));
	}

	@Test
	void itAppliesOnlyWhereItIsTurnedOn() {
		WynnHandScaleConfig config = WynnHandScaleConfig.get();
		Game.play("slot 2");
		assertEquals(UNCHANGED, render("main"));
		config.defaultProfile.hotbarSlots[1] = true;
		assertEquals(MOVED_TURNED_SCALED, render("main"));

		assertEquals(UNCHANGED, render("off"));
		config.affectOffHand = true;
		assertEquals(MOVED_TURNED_SCALED, render("off"));

		config.affectMainHand = false;
		assertEquals(UNCHANGED, render("main"));
		config.enabled = false;
		assertEquals(UNCHANGED, render("off"));
	}

	@Test
	void partsTurnedOffAreLeftOut() {
		transform.positionEnabled = false;
		transform.scaleEnabled = false;
		assertEquals(" 0 -1 0 0\n 1 0 0 0\n 0 0 1 0\n 0 0 0 1\n", render("main"));
		transform.rotationEnabled = false;
		assertEquals(UNCHANGED, render("main"));
	}
}
