/*
 * Runs the night shortcut: a player with servercore.time.night and no arguments gets their world
 * set to time 13000 and the Night.Time message from Messages.yml.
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

public class NightAlias implements CommandExecutor{

	public final Logger logger = Logger.getLogger("Minecraft");

	public void onEnable(){

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {




		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player)sender;

 if(sender instanceof Player){
   if (alias.equalsIgnoreCase("night")) {
		// A denial here still sends the Time.Day.NoPermission message, the same text as for day.
		if (!p.hasPermission("servercore.time.night")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Day.NoPermission")
					.replace("%PLAYER%", p.getName())));
			return true;
		}


		// With one or more arguments nothing happens and the caller still gets true.
		if(args.length == 0) {

			p.getLocation().getWorld().setTime(13000L);
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Night.Time")
				.replace("%PLAYER%", p.getName())));
			return true;
		}

    }


	}



		return true;
	}}
