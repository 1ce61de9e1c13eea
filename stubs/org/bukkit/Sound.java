// Stand-in: sounds.
package org.bukkit;

public enum Sound { SHOOT_ARROW }
