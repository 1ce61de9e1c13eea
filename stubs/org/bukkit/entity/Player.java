// Stand-in: a player; an operator has every permission.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public record Player(String getName, boolean op, Server server, PlayerInventory getInventory, Location getLocation) implements CommandSender {
	public boolean isOnline() { return server.players.contains(this); }
	/**
	 * An operator holds every permission and others none, whatever a permission's default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public ItemStack getItemInHand() { return getInventory.stacks().isEmpty() ? new ItemStack(Material.AIR, 0) : getInventory.stacks().get(0); }
	public Server.World getWorld() { return server.world; }
	public Location getEyeLocation() { return new Location(getLocation.x(), getLocation.y() + 1.62, getLocation.z(), getLocation.getDirection()); }
}
