// Stand-in: who types a command; by default the console.
package org.bukkit.command;

public interface CommandSender {
	default String getName() { return "CONSOLE"; }
	default boolean hasPermission(String permission) { return true; }
	default void sendMessage(String message) { System.out.println(getName() + " reads: " + message); }
}
