// Stand-in: a crafting recipe.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class ShapedRecipe {
	public final ItemStack result;
	public List<String> rows;
	public final Map<Character, Material> ingredients = new HashMap<>();
	public ShapedRecipe(ItemStack result) { this.result = result; }
	public void shape(String... rows) { this.rows = List.of(rows); }
	/**
	 * Unlike Bukkit, this accepts letters missing from the shape.
	 */
	public void setIngredient(char letter, Material material) { ingredients.put(letter, material); }
}
