// Stand-in: the game server, its event bus, scheduler and world; main plays a session.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	public final List<Player> players = new ArrayList<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public JavaPlugin plugin;
	final List<Listener> listeners = new ArrayList<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	Map<String, Map<String, String>> commands;
	long now;

	public void enable(File folder) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.folder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
	}
	public Player join(String name, boolean op) {
		Player player = new Player(name, op, this, new PlayerInventory(new ArrayList<>()), new Location(0, 64, 0, new Vector(0, 0, 1)));
		players.add(player);
		return player;
	}
	public void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(commands.get(words[0]).get("usage").replace("<command>", words[0]));
	}
	public void callEvent(Object event) {
		for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && List.of(method.getParameterTypes()).equals(List.of(event.getClass())))
				try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
	}
	public void tick() {
		now++;
		new LinkedHashMap<>(tasks).forEach((task, due) -> { if (due <= now) { tasks.remove(task); task.run(); } });
	}
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public Logger getLogger() { return Logger.getLogger("Server"); }
	public void addRecipe(ShapedRecipe recipe) { recipes.add(recipe); }
	/**
	 * Needs the whole name, ignoring case, unlike Bukkit, which also matches the start of a name.
	 */
	public Player getPlayer(String name) { return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) { scheduleSyncDelayedTask(plugin, task, ticks); }
	/**
	 * Returns nothing here, where Bukkit returns a task id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) { tasks.put(task, now + ticks); }

	public class World {
		public final List<Block> blocks = new ArrayList<>();
		public Item dropItem(Location location, ItemStack stack) { return new Item(this, location, stack); }
		/**
		 * Plays nothing in this stub.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) {}
		/**
		 * Lists every block in the world whatever the location and power, unlike Bukkit, which
		 * takes only blocks in range.
		 */
		public void createExplosion(Location location, float power) {
			System.out.println("Explosion of power " + power);
			EntityExplodeEvent event = new EntityExplodeEvent(location, new ArrayList<>(blocks));
			callEvent(event);
			blocks.removeAll(event.blockList());
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new File("."));
		Player alex = server.join("Alex", true), steve = server.join("Steve", false);
		server.command(alex, "givenades steve 2");
		server.world.blocks.add(new Block(Material.COBBLESTONE));
		server.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null));
		for (int tick = 0; tick <= 3 * 20; tick++) server.tick();
		System.out.println("Steve holds " + steve.getItemInHand().amount + " grenade(s); " + server.world.blocks.size() + " block(s) left");
		server.plugin.onDisable();
	}
}
