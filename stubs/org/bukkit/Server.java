// Minecraft server stand-in; also its plugin manager and scheduler.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public World world = new World("world"), nether = new World("nether");
	public List<Skeleton> entities = new ArrayList<>();
	public Map<String, Player> players = new HashMap<>();
	public CommandSender console = new CommandSender();
	public JavaPlugin plugin;
	List<Listener> listeners = new ArrayList<>();
	Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	long now;

	public Server(File pluginsFolder) throws Exception
	{
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		plugin.onEnable();
	}

	/**
	 * Returns the server itself, where Bukkit has separate plugin-manager and scheduler objects.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Returns no task id, unlike Bukkit's int result; re-adding the same task replaces its
	 * schedule.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.put(task, new long[] { now + delay, period }); }

	public void console(String line) throws Exception
	{
		String[] w = line.split(" ");
		switch (w[0])
		{
			case "join": players.computeIfAbsent(w[1], Player::new).location = at(w); break;
			case "op": players.get(w[1]).op = true; break;
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--)
				{
					now++;
					tasks.forEach((task, when) -> {
						if (now >= when[0] && (now - when[0]) % when[1] == 0)
							task.run();
					});
				}
				break;
			case "entities": entities.forEach(System.out::println); break;
			case "break":
				Block block = at(w).getBlock();
				BlockBreakEvent event = new BlockBreakEvent(block, players.get(w[1]));
				// Calls every EventHandler method whose parameter fits, ignoring priority and any
				// cancellation, unlike Bukkit.
				for (Listener listener : listeners)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
							method.invoke(listener, event);
				// The block is always cleared, even where Bukkit would leave a cancelled break in
				// place.
				block.setType(Material.AIR);
				break;
			default:
				String[] c = line.substring(line.indexOf('/') + 1).split(" ");
				plugin.onCommand(line.startsWith("/") ? console : players.get(w[0]), new Command(c[0]), c[0], Arrays.copyOfRange(c, 1, c.length));
		}
	}

	Location at(String[] w) { return new Location(w.length > 5 ? nether : world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])); }

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).equals("stop"))
		{
			server.console(line);
		}
		server.plugin.onDisable();
	}
}
