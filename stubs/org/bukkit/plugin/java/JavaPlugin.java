// Stand-in: a plugin, with its server, folder and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public File folder;
	public Server getServer() { return server; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public void saveDefaultConfig() {
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) { folder.mkdirs(); Files.copy(in, new File(folder, "config.yml").toPath()); }
		catch (FileAlreadyExistsException e) {} catch (IOException e) { throw new UncheckedIOException(e); }
	}
	/**
	 * Rereads the file on each call, without caching or jar defaults, unlike Bukkit.
	 */
	public Configuration getConfig() {
		try (InputStream in = new FileInputStream(new File(folder, "config.yml"))) { return new Configuration(new Yaml().load(in)); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
