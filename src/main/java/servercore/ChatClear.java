/*
 * For a player holding servercore.chatclear, pushes old chat out of every online player's view
 * with blank lines, then tells each of them who did it.
 */
package servercore;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * /micrusa clears the chat of every online player with blank lines, then tells them who cleared it.
 */
public class ChatClear implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"));

		if (!p.hasPermission("servercore.chatclear")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("ChatClear.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		// Each player gets 100 empty messages and then ChatClear.Cleared, whose %PLAYER% is the
		// sender's name rather than the receiver's. With two players online, 202 messages go out.
		for (Player player : Bukkit.getOnlinePlayers()) {
			// The client shows the last 100 lines of chat.
			for (int i = 0; i < 100; i++) {
				player.sendMessage("");
			}
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("ChatClear.Cleared").replace("%PLAYER%", p.getName())));
		}
		return true;
	}
}
