// Stand-in: an explosion; the blocks still listed are destroyed.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;

public record EntityExplodeEvent(Location getLocation, List<Block> blockList) {}
