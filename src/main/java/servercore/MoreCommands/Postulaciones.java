/*
 * Gives a player the PostulacionesMsg text of Messages.yml, their name replacing %PLAYER%, as long
 * as PostulacionesCmd in config.yml is true. If the switch is false or not present, the command
 * replies with nothing. There is no permission check, and both files are read afresh each time.
 */
package servercore.MoreCommands;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Postulaciones implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;

		if (YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/config.yml")).getBoolean("PostulacionesCmd")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("PostulacionesMsg").replace("%PLAYER%", p.getName())));
		}
		return true;
	}
}
