// Stand-in: a place and the direction faced there.
package org.bukkit;

public record Location(double x, double y, double z, Vector getDirection) {
	public Vector toVector() { return new Vector(x, y, z); }
}
