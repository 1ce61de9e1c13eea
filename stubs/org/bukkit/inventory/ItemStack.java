// Stand-in: a stack of items.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	public final Material type;
	public int amount;
	String name;
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	/**
	 * Unlike Bukkit, air also yields meta here, and only the display name is kept.
	 */
	public ItemMeta getItemMeta() { ItemMeta meta = new ItemMeta(); meta.setDisplayName(name); return meta; }
	public void setItemMeta(ItemMeta meta) { name = meta.getDisplayName(); }
	boolean isLike(ItemStack other) { return type == other.type && Objects.equals(name, other.name); }
}
