// Stand-in: a block.
package org.bukkit.block;

import org.bukkit.Material;

public record Block(Material getType) {}
