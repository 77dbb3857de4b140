/*
 * Sets a player's game mode from exactly one argument. The argument matches a MODES entry either
 * by name, with case ignored, or by its index as text. The reply is the Gamemode message named
 * after that entry, and any other input gets Gamemode.Usage.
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
 * /gamemode <mode> sets the sender's own game mode by name or by number, 0 to 3.
 */
public class GameMode implements CommandExecutor {

	/**
	 * The order here is the contract. The index is the number accepted, each upper-cased name must
	 * be an org.bukkit.GameMode constant, and the name also completes the message key, e.g.
	 * "Gamemode.Creative".
	 */
	private static final String[] MODES = {"Survival", "Creative", "Adventure", "Spectator"};

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;
		YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"));

		if (!p.hasPermission("servercore.gamemode")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Gamemode.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		for (int i = 0; i < MODES.length; i++) {
			// "/gamemode 1" matches index 1 and sets CREATIVE. "4", "01" or two arguments match no
			// entry and fall through to the usage text.
			if (args.length == 1 && (args[0].equalsIgnoreCase(MODES[i]) || args[0].equals(String.valueOf(i)))) {
				p.setGameMode(org.bukkit.GameMode.valueOf(MODES[i].toUpperCase()));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Gamemode." + MODES[i]).replace("%PLAYER%", p.getName())));
				return true;
			}
		}
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Gamemode.Usage").replace("%PLAYER%", p.getName())));
		return true;
	}
}
