/*
 * Handles /servercore for players. A first argument of reload, in any case, reads config.yml again
 * and confirms. Any other argument, or none, shows the plugin's name and version and the reload
 * usage.
 */
package servercore;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /servercore shows the plugin's name and version; /servercore reload reads its files again.
 */
public class Commands implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;

		// Only the reload branch checks a permission, servercore.reload. The name and version
		// lines are open to every player.
		if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			if (!p.hasPermission("servercore.reload")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("ServerCore.NoPermission").replace("%PLAYER%", p.getName())));
				return true;
			}
			// reloadConfig, from JavaPlugin, rereads config.yml from disk before loadConfig runs.
			// After this the test sees the new motd and chat format.
			ServerCore.instance.reloadConfig();
			ServerCore.instance.loadConfig();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("ServerCore.Reload").replace("%PLAYER%", p.getName())));
			return true;
		}
		sender.sendMessage("§6" + ServerCore.instance.getDescription().getName() + " §ev" + ServerCore.instance.getDescription().getVersion());
		sender.sendMessage("§6/servercore reload §7Reload the files");
		return true;
	}
}
