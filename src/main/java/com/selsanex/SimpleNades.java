/*
 * Adds a throwable grenade, which is a clay ball named Grenade that players get from a shaped
 * recipe or the givenades command. Right-clicking with it schedules a throw task, unless the
 * clicked block is one of the interactive types. That task drops a copy from the player's eyes,
 * records the item with its thrower, and schedules an explosion at the item after the configured
 * delay. The explode handler uses that record, together with the nadeBlock config entry, to decide
 * whether to clear the explosion's block list.
 */
package com.selsanex;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleNades extends JavaPlugin implements Listener {

	/**
	 * Filled from the throw task, emptied from the delayed task and read in the explode handler.
	 */
	ConcurrentHashMap<Item, Player> grenades = new ConcurrentHashMap<Item, Player>();

	@Override
	public void onEnable() {
		// Writes the bundled config.yml when none exists, so the later getConfig reads have values
		// to return.
		saveDefaultConfig();
		// Without this registration the @EventHandler methods below would never be called.
		getServer().getPluginManager().registerEvents(this, this);

		ItemStack nade = new ItemStack(Material.CLAY_BALL);
		ItemMeta temp = nade.getItemMeta(); // for the name change
		temp.setDisplayName("Grenade"); // sets the name of the item
		nade.setItemMeta(temp);
		ShapedRecipe recipe = new ShapedRecipe(nade);
		// A plus shape of four cobblestone around one sulphur, with empty corners, yielding one
		// named clay ball.
		recipe.shape(" C ", "CGC", " C ");
		recipe.setIngredient('C', Material.COBBLESTONE);
		recipe.setIngredient('G', Material.SULPHUR);
		getServer().addRecipe(recipe);
		getServer().getLogger().info("[SimpleNades] SimpleNades enabled");
	}

	@Override
	public void onDisable() {
		getServer().getLogger().info("[SimpleNades] SimpleNades disabled");
	}

	/**
	 * Returns true when the clicked block's type is in a fixed set of interactive types, so
	 * right-clicking those does not throw. A right-click in the air passes a null block and gets
	 * false.
	 */
	public boolean isClickable(Block block) {
		if (block == null) return false;

		if (block.getType() == Material.DISPENSER) {
			return true;
		} else if (block.getType() == Material.BED) {
			return true;
		} else if (block.getType() == Material.BED_BLOCK) {
			return true;
		} else if (block.getType() == Material.WOOD_DOOR) {
			return true;
		} else if (block.getType() == Material.WOODEN_DOOR) {
			return true;
		} else if (block.getType() == Material.LEVER) {
			return true;
		} else if (block.getType() == Material.CHEST) {
			return true;
		} else if (block.getType() == Material.FURNACE) {
			return true;
		} else if (block.getType() == Material.ANVIL) {
			return true;
		} else if (block.getType() == Material.MINECART) {
			return true;
		} else if (block.getType() == Material.BOAT) {
			return true;
		} else if (block.getType() == Material.STONE_BUTTON) {
			return true;
		} else if (block.getType() == Material.WOOD_BUTTON) {
			return true;
		} else if (block.getType() == Material.TRAP_DOOR) {
			return true;
		} else if (block.getType() == Material.WORKBENCH) {
			return true;
		}
		return false;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("givenades")) {
			if (!sender.hasPermission("nades.give")) {
				sender.sendMessage(ChatColor.BLUE + "[SimpleNades] "
						+ ChatColor.WHITE + "You do not have permission to give grenades");
				return true;
			}
			// Expects exactly a player name and a count, as in givenades <name> 5; returning false
			// lets the server print the command's usage.
			if (args.length != 2) { return false; }
			int n;
			try {
				n = Integer.parseInt(args[1]);
			} catch (NumberFormatException e) { return false; }
			// A count of 0, a negative count or a non-numeric one such as abc all end with false.
			if (n < 1) { return false; }
			Player target = getServer().getPlayer(args[0]);
			if (target != null && target.isOnline()) {
				PlayerInventory inv = target.getInventory();
				ItemStack nade = new ItemStack(Material.CLAY_BALL, n);
				ItemMeta temp = nade.getItemMeta(); // for the name change
				temp.setDisplayName("Grenade"); // sets the name of the item
				nade.setItemMeta(temp);
				inv.addItem(nade);
				if (target == sender) {
					sender.sendMessage(ChatColor.BLUE + "[SimpleNades] "
							+ ChatColor.WHITE + "You were given some grenades");
				} else {
					target.sendMessage(ChatColor.BLUE + "[SimpleNades] "
							+ ChatColor.WHITE + sender.getName() + " gave you some grenades");
					sender.sendMessage(ChatColor.BLUE + "[SimpleNades] "
							+ ChatColor.WHITE + target.getName() + " was given some grenades");
				}
				return true;
			} else {
				sender.sendMessage(ChatColor.BLUE + "[SimpleNades] "
						+ ChatColor.WHITE + "That player is not currently online");
				return true;
			}
		}
		return false;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		final SimpleNades plugin = this;

		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (player.getItemInHand().getType() == Material.CLAY_BALL) {
				// Only the display name tells a grenade from a plain clay ball. The
				// case-insensitive check accepts the Grenade name set above, and any clay ball
				// without that name returns here.
				if (!"grenade".equalsIgnoreCase(player.getItemInHand().getItemMeta().getDisplayName())) {
					return;
				}
				if (isClickable(event.getClickedBlock())) { return; }
				// perform our task without delay
				getServer().getScheduler().runTaskLater(plugin, new Runnable() {

					@Override
					public void run() {
						ItemStack nade = new ItemStack(Material.CLAY_BALL);
						ItemMeta temp = nade.getItemMeta(); // for the name change
						temp.setDisplayName("Grenade"); // sets the name of the item
						nade.setItemMeta(temp);
						// nadeDelay is in seconds and the scheduler counts 20 ticks per second: a
						// value of 3 gives a 60-tick fuse and an 80-tick pickup delay, one second
						// past the blast.
						final int nadeDelay = getConfig().getInt("nadeDelay")*20;

						final Item grenade = player.getWorld().dropItem(player.getEyeLocation(), nade); // drops the item at eye height
						grenade.setPickupDelay(nadeDelay+20); // keeps the item from being picked up before it explodes
						player.getWorld().playSound(player.getLocation(), Sound.SHOOT_ARROW, 1, 0); // plays the throw sound

						// The direction is a unit vector, so the grenade starts at one block per
						// tick along the player's view.
						grenade.setVelocity(player.getEyeLocation().getDirection()); // throws in same direction player is looking
						player.getInventory().removeItem(grenade.getItemStack()); // removes 1 nade from inventory
						grenades.put(grenade, player);

						getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

							@Override
							public void run() {
								// nadeDamage is used as the explosion power.
								int dRange = getConfig().getInt("nadeDamage");
								grenade.getWorld().createExplosion(grenade.getLocation(), dRange);
								// The entry is removed only after createExplosion returns, so the
								// item is still tracked while that call runs. Removing the entity
								// afterwards keeps it from being picked up.
								grenades.remove(grenade);
								grenade.remove();
							}
						}, nadeDelay);

					}

				}, 0L);
			}
		}
	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent event) {
		// With nadeBlock set to true this handler does nothing, and every explosion keeps its
		// block list.
		if (getConfig().getBoolean("nadeBlock") == false) {
			Iterator<Item> iter = grenades.keySet().iterator();
			// Only a tracked grenade's own explosion keeps its blocks.
			while(iter.hasNext()) {
				Item item = iter.next();
				// Exact coordinate equality works because the delayed task creates the explosion
				// at the grenade's own location. An explosion anywhere else keeps its blocks.
				if (item.getLocation().toVector().equals(event.getLocation().toVector())) {
					event.blockList().clear();
				}
			}		
		}
	}
}
