/*
 * Sends the command's arguments to everyone for a player holding servercore.bc, joined by single
 * spaces behind the Broadcast.Prefix text. Refusals and the usage text go to the sender alone.
 */
package servercore.Broadcast;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /bc <message> sends the message, behind the Broadcast.Prefix of Messages.yml, to everyone online
 * and the console.
 */
public class Broadcast implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;
		// Messages.yml is parsed from disk on each call, relative to the server's working folder,
		// so edits to it show without a reload.
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"));

		if (!p.hasPermission("servercore.bc")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Broadcast.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		if (args.length == 0) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Broadcast.Usage").replace("%PLAYER%", p.getName())));
			return true;
		}
		// The prefix and the message are translated together, so the player's own & codes take
		// effect as well. Typed "Hello &aall" arrives as "Hello §aall" behind the prefix, for
		// every online player and the console.
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Broadcast.Prefix") + String.join(" ", args)));
		return true;
	}
}
