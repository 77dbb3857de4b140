/*
 * Toggles flight for a player holding servercore.fly and reports the new state with Fly.Enabled or
 * Fly.Disabled.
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
 * /fly turns the sender's flight on when it is off, and off when it is on.
 */
public class Fly implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"));

		if (!p.hasPermission("servercore.fly")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Fly.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		// The new state is the inverse of allow-flight, and flying follows it. Turning flight on
		// lifts the player at once, and turning it off drops them.
		boolean flight = !p.getAllowFlight();
		// Allow-flight is set before flying because Bukkit refuses setFlying(true) while flight is
		// not allowed.
		p.setAllowFlight(flight);
		p.setFlying(flight);
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(flight ? "Fly.Enabled" : "Fly.Disabled").replace("%PLAYER%", p.getName())));
		return true;
	}
}
