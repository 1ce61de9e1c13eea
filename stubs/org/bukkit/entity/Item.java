// Stand-in: a dropped item, which stays put.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public record Item(Server.World getWorld, Location getLocation, ItemStack getItemStack) {
	public void setVelocity(Vector velocity) {}
	public void setPickupDelay(int ticks) {}
	public void remove() {}
}
