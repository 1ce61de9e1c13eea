// Stand-in: a player's stacks, the first in hand.
package org.bukkit.inventory;

import java.util.List;

public record PlayerInventory(List<ItemStack> stacks) {
	public void addItem(ItemStack stack) {
		// Merges with no stack-size cap, unlike Bukkit.
		stacks.stream().filter(stack::isLike).findFirst().ifPresentOrElse(like -> like.amount += stack.amount, () -> stacks.add(stack));
	}
	public void removeItem(ItemStack stack) {
		stacks.stream().filter(stack::isLike).findFirst().ifPresent(like -> { if ((like.amount -= stack.amount) <= 0) stacks.remove(like); });
	}
}
