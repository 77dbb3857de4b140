/*
 * Puts a player holding servercore.gma into adventure mode and confirms with Gamemode.Adventure.
 * The refusal text, Gamemode.NoPermission, is shared with the other game mode commands.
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
 * /gma sets the sender's own game mode to adventure.
 */
public class Adventure implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;

		if (!p.hasPermission("servercore.gma")) {
			// Messages.yml is parsed afresh here, and again for the confirmation, so each reply
			// reflects the file as it is on disk.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Gamemode.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		// Only the sender changes mode, and any arguments are ignored.
		p.setGameMode(org.bukkit.GameMode.ADVENTURE);
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Gamemode.Adventure").replace("%PLAYER%", p.getName())));
		return true;
	}
}
