/*
 * Tests the grenade plugin end to end on the stub server, where start writes an optional
 * config.yml into a fresh temporary folder and then enables the plugin. The tests cover the
 * default config and recipe, who may run givenades and with which arguments, and when a thrown
 * grenade explodes.
 */
package com.selsanex;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SimpleNadesTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	Server start(String config) throws Exception {
		File root = dir.newFolder(), file = new File(root, "plugins/SimpleNades/config.yml");
		if (config != null) { file.getParentFile().mkdirs(); Files.writeString(file.toPath(), config); }
		Server server = new Server();
		server.enable(root);
		return server;
	}

	@Test public void enablingWritesTheConfigAndRegistersTheRecipe() throws Exception {
		Server server = start(null);
		assertEquals(Map.of("nadeDelay", 3, "nadeDamage", 4, "nadeBlock", false), server.plugin.getConfig().values());
		ShapedRecipe recipe = server.recipes.get(0);
		assertEquals(List.of(" C ", "CGC", " C "), recipe.rows);
		assertEquals(Map.of('C', COBBLESTONE, 'G', SULPHUR), recipe.ingredients);
		assertEquals(List.of(CLAY_BALL, 1, "Grenade"), describe(recipe.result));
	}

	@Test public void giveNadesNeedsThePermissionAPlayerOnlineAndACount() throws Exception {
		Server server = start(null);
		Player alex = server.join("Alex", true), steve = server.join("Steve", false);
		// Steve is no operator, so in the stub he lacks every permission and his command must give
		// nothing.
		server.command(steve, "givenades alex 3");
		// Each of these misses a count, gives one that is not a number or is zero, or names no
		// online player.
		for (String args : List.of("steve", "steve x", "steve 0", "nobody 3")) server.command(alex, "givenades " + args);
		assertTrue(alex.getInventory().stacks().isEmpty() && steve.getInventory().stacks().isEmpty());
		server.command(alex, "givenades steve 3");
		// The anonymous sender is the console, which holds every permission, so its one grenade
		// stacks on Steve's three to make four.
		server.command(new org.bukkit.command.CommandSender() {}, "givenades steve 1");
		assertEquals(List.of(CLAY_BALL, 4, "Grenade"), describe(steve.getItemInHand()));
	}

	@Test public void thrownGrenadesExplodeAfterTheFuseBreakingBlocksOnlyWithNadeBlock() throws Exception {
		for (boolean nadeBlock : new boolean[] {true, false}) {
			Server server = start("nadeDelay: 1\nnadeDamage: 4\nnadeBlock: " + nadeBlock + "\n");
			Player alex = server.join("Alex", true), steve = server.join("Steve", false);
			server.command(alex, "givenades alex 2");
			// A plain clay ball has no display name, so it does not stack with grenades and must
			// not be thrown.
			steve.getInventory().addItem(new ItemStack(CLAY_BALL));
			server.world.blocks.add(new Block(COBBLESTONE));
			assertTrue(blockStandsAfterFuse(server, new PlayerInteractEvent(alex, RIGHT_CLICK_BLOCK, new Block(CHEST))));
			assertTrue(blockStandsAfterFuse(server, new PlayerInteractEvent(steve, RIGHT_CLICK_AIR, null)));
			assertEquals(!nadeBlock, blockStandsAfterFuse(server, new PlayerInteractEvent(alex, RIGHT_CLICK_AIR, null)));
			// Of Alex's two grenades, only the throw into the air uses one.
			assertEquals(1, alex.getItemInHand().amount);
		}
	}

	/**
	 * Fires the click, then asserts the block still stands after each of the first 20 ticks, and
	 * reports whether it is left after the 21st.
	 */
	boolean blockStandsAfterFuse(Server server, PlayerInteractEvent click) {
		server.callEvent(click);
		for (int tick = 0; tick < 21; tick++) {
			assertEquals(1, server.world.blocks.size());
			server.tick();
		}
		return server.world.blocks.size() == 1;
	}

	List<Object> describe(ItemStack stack) { return List.of(stack.type, stack.amount, stack.getItemMeta().getDisplayName()); }
}
