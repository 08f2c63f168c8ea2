/*
 * Intercepts player commands before the server handles them and answers "/ip" itself by reporting
 * a player's network address. onEnable registers the listener and seeds config defaults, so the
 * permission, prefix and all message texts are read from config on every command. Each reply is
 * the prefix plus a message, with "&" turned into "§" and {Player} or {IP} filled in.
 */
package de.PelvaNor.IP;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

  @Override
  public void onEnable() {
	  
	  Bukkit.getConsoleSender().sendMessage("§3--------------------");
	  Bukkit.getConsoleSender().sendMessage("§2     IP by Nolan    ");
	  Bukkit.getConsoleSender().sendMessage("§2       loaded!      ");
	  Bukkit.getConsoleSender().sendMessage("§3--------------------");

	  // The plugin is its own listener, so onPlayerCommand runs for every command a player types.
	  Bukkit.getPluginManager().registerEvents(this, this);
	  
	  getConfig().addDefault("IP.ShowOwnIP", true);
	  getConfig().addDefault("IP.Prefix", "&3[&6IP&3]");
	  getConfig().addDefault("IP.Permission", "System.getIP");
	  getConfig().addDefault("IP.Message.NoPermissions", "&cYou do not have enough Permissions!");
	  getConfig().addDefault("IP.Message.OwnIP", "&2Your IP is {IP}!");
	  getConfig().addDefault("IP.Message.NotEnoughArguments", "&c/ip <Player>");
	  getConfig().addDefault("IP.Message.PlayerNotOnline", "&c{Player} is Offline!");
	  getConfig().addDefault("IP.Message.getIP", "&c{Player}&2's IP is {IP}!");
	  
	  // Keys missing from the file are filled from the defaults above, while values already there
	  // are kept.
	  getConfig().options().copyDefaults(true); 
	  saveConfig(); //Regenerate Config

  }

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		
		// Splitting on a single space means "/ip  Bob" yields ["/ip", "", "Bob"], three parts,
		// which falls through to the usage message.
		String args[] = e.getMessage().split(" ");
		Player p = e.getPlayer();
		
		
		if(args[0].toLowerCase().equals("/ip")){
			// Cancelling stops the server from dispatching "/ip" any further, whichever branch
			// replies below.
			e.setCancelled(true);
			
			if(p.hasPermission(getConfig().getString("IP.Permission"))){
				if(args.length == 2){
					// Only online players are found; otherwise the name is echoed exactly as
					// typed.
					if(Bukkit.getPlayer(args[1]) != null){
					p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.getIP").replace("&", "§").replace("{Player}", Bukkit.getPlayer(args[1]).getName()).replace("{IP}", Bukkit.getPlayer(args[1]).getAddress().getAddress().getHostAddress()));
					}else{
						p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.PlayerNotOnline").replace("&", "§").replace("{Player}", args[1]));
					}
				}else{
					// Exactly one part means no target, so the sender sees their own address.
					if(args.length == 1){
					p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.OwnIP").replace("&", "§").replace("{IP}", p.getAddress().getAddress().getHostAddress()));
					}else{
						p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.NotEnoughArguments").replace("&", "§"));
					}
				}
			}else{
				// Without the permission, ShowOwnIP still allows a bare "/ip" for one's own
				// address, but naming anyone gets NoPermissions.
				if(getConfig().getBoolean("IP.ShowOwnIP")){
					if(args.length >= 2){
						p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.NoPermissions").replace("&", "§"));
					}else{
						p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.OwnIP").replace("&", "§").replace("{IP}", p.getAddress().getAddress().getHostAddress()));
					}
				}else{
					p.sendMessage(getConfig().getString("IP.Prefix").replace("&", "§") + " " + getConfig().getString("IP.Message.NoPermissions").replace("&", "§"));
				}
			}
			
		}
		
	}
  
}
