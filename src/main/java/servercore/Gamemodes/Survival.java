/*
 * Puts a player holding servercore.gms into survival mode and confirms with Gamemode.Survival.
 * Without the node, the player gets the Gamemode.NoPermission text all game mode commands share.
 */
package servercore.Gamemodes;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /gms sets the sender's own game mode to survival.
 */
public class Survival implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;

		if (!p.hasPermission("servercore.gms")) {
			// Messages.yml is loaded at the point of each reply, here and again after the change.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Gamemode.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		// Applies to the sender alone, and arguments are not looked at.
		p.setGameMode(org.bukkit.GameMode.SURVIVAL);
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Gamemode.Survival").replace("%PLAYER%", p.getName())));
		return true;
	}
}
