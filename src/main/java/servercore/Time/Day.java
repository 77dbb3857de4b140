/*
 * Runs the time command for a player: rejects senders that are not players, checks the
 * servercore.time permission, then sets the player's current world to time 1000 for "day" or 13000
 * for "night". Each reply is read from plugins/ServerCore/Messages.yml, with %PLAYER% replaced by
 * the player's name. The file is loaded again from disk for every reply, so edits apply without a
 * restart.
 */
package servercore.Time;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Day implements CommandExecutor{

	public final Logger logger = Logger.getLogger("Minecraft");

	public void onEnable(){

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {




		// Console and other non-player senders get fixed red text instead of a configured message.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player)sender;

 if(sender instanceof Player){
   // Only the "time" alias is handled here; any other alias reaches the final return with no
   // reply.
   if (alias.equalsIgnoreCase("time")) {
		if (!p.hasPermission("servercore.time")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Day.NoPermission")
					.replace("%PLAYER%", p.getName())));
			return true;
		}


		if(args.length == 0) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Usage")
				.replace("%PLAYER%", p.getName())));
			return true;
		}
		if (args[0].equalsIgnoreCase("day")) {

			// Sets the absolute tick time of the world the player stands in, leaving other worlds
			// unchanged.
			p.getLocation().getWorld().setTime(1000L);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Day.Time")
				.replace("%PLAYER%", p.getName())));
		}
		else if (args[0].equalsIgnoreCase("night")) {


			p.getLocation().getWorld().setTime(13000L);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Night.Time")
				.replace("%PLAYER%", p.getName())));
		}
		else{
			// Any first argument other than day or night, in any letter case, only sends the
			// Time.Unknown message.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Unknown")
				.replace("%PLAYER%", p.getName())));
		}
    }


	}



		return true;
	}}
