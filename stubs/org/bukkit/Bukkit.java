// Stand-in for the Bukkit API and the server: loads the plug-in, hands it what players type.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	public interface PluginManager {
		void registerEvents(Listener listener, JavaPlugin plugin);
	}

	private static final Map<String, Player> players = new HashMap<>();
	private static final List<Listener> listeners = new ArrayList<>();

	public static Player getConsoleSender() {
		// Gives a fresh operator Player named CONSOLE, where Bukkit returns a
		// ConsoleCommandSender.
		return new Player("CONSOLE", null, true);
	}

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}

	// null when not online
	public static Player getPlayer(String name) {
		// Matches only the whole name regardless of case, whereas Bukkit's getPlayer also accepts
		// a prefix of an online name.
		return players.get(name.toLowerCase());
	}

	// args: the plugins folder, then players, name=address or +name=address for an operator.
	// Each input line is "name text".
	public static void main(String[] args) throws Exception {
		for(int i = 1; i < args.length; i++){
			boolean op = args[i].startsWith("+");
			String[] player = args[i].substring(op ? 1 : 0).split("=");
			players.put(player[0].toLowerCase(), new Player(player[0], new InetSocketAddress(player[1], 25565), op));
		}
		Properties description = new Properties();
		description.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
		plugin.setDataFolder(new File(args[0], description.getProperty("name")));
		plugin.onEnable();

		Scanner in = new Scanner(System.in, "UTF-8");
		while(in.hasNextLine()){
			String[] typed = in.nextLine().split(" ", 2);
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(getPlayer(typed[0]), typed[1]);
			for(Listener listener : listeners){
				for(Method method : listener.getClass().getMethods()){
					if(method.isAnnotationPresent(EventHandler.class)){
						method.invoke(listener, event);
					}
				}
			}
			if(!event.isCancelled()){
				event.getPlayer().sendMessage("Unknown command.");
			}
		}
	}
}
