/*
 * Runs the weather command: player senders with servercore.weather choose clear, storm or c to
 * turn the storm off or on in the world they are in. Messages come from
 * plugins/ServerCore/Messages.yml, read fresh on each send, with %PLAYER% replaced by the player's
 * name.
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

public class Weather implements CommandExecutor{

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
 if (alias.equalsIgnoreCase("weather")) {
	if (!p.hasPermission("servercore.weather")) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Weather.NoPermission")
				.replace("%PLAYER%", p.getName())));
		return true;
	}


	if(args.length == 0) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Weather.Usage")
			.replace("%PLAYER%", p.getName())));
		return true;
	}

	// Only a single argument is handled; "weather clear now" falls through with no reply and no
	// change.
	if (args.length == 1){
 if (args[0].equalsIgnoreCase("clear")) {


			// The Time.Weather.Clear message is sent before the storm is turned off.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Weather.Clear")
				.replace("%PLAYER%", p.getName())));

		p.getWorld().setStorm(false);


	}
 else if (args[0].equalsIgnoreCase("storm")) {

		// Turns the storm on without sending any confirmation.
		p.getWorld().setStorm(true);
	}
else if (args[0].equalsIgnoreCase("c")) {

	// "c" clears the storm like "clear" but sends no message.
	p.getWorld().setStorm(false);

}
else{
		// An unknown argument repeats the Time.Weather.Usage text shown when no argument is given.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Time.Weather.Usage")
			.replace("%PLAYER%", p.getName())));
}
}

	return true;
}

}



	// Reached when the alias is not "weather"; nothing is sent.
	return true;
}

}
