// Stand-in: a direction.
package org.bukkit;

public record Vector(double x, double y, double z) {}
