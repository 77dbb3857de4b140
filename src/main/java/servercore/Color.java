/*
 * Shows any player the sixteen colour codes and the format codes, each sample written in the
 * effect it names.
 */
package servercore;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /color lists the & colour and format codes, each shown in its own colour or format.
 */
public class Color implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		// These lines hold § codes directly, so they skip translateAlternateColorCodes and
		// Messages.yml.
		sender.sendMessage("§aColors");
		sender.sendMessage("§00 §11 §22 §33 §44 §55 §66 §77");
		sender.sendMessage("§88 §99 §aa §bb §cc §dd §ee §ff");
		sender.sendMessage("§aFormats");
		// The §r after each sample resets the format, so the next sample starts plain.
		sender.sendMessage("§kk§r k §ll§r §mm§r §nn§r §oo§r §rr");
		return true;
	}
}
