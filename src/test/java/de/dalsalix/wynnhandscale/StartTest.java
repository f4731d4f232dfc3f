/*
 * Checks the state the game starts with: the command answers and the saved config holds the
 * defaults.
 */
package de.dalsalix.wynnhandscale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import de.dalsalix.wynnhandscale.config.WynnHandScaleConfig;

import java.util.Set;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void startWritesTheDefaultConfigAndRegistersTheCommand() throws Exception {
		// The bare command, with no subcommand, prints the usage line.
		assertEquals("[chat] Usage: /wynnhandscale <config|version>\n", Game.play("/wynnhandscale"));

		JsonObject config = Game.config();
		assertTrue(config.get("enabled").getAsBoolean());
		assertEquals("[true,false,false,false,false,false,false,false,false]", config.getAsJsonObject("defaultProfile").get("hotbarSlots").toString());
		assertEquals(1.0F, Game.transform("DEFAULT").get("uniformScale").getAsFloat());
		// One class profile for each name in WYNN_CLASS_TYPES, no more and no fewer.
		assertEquals(Set.of(WynnHandScaleConfig.WYNN_CLASS_TYPES), config.getAsJsonObject("classProfiles").keySet());
	}
}
