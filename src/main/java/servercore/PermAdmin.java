/*
 * Prints a fixed list of permission nodes, and what each unlocks, to a player holding
 * servercore.permadmin. The list is plain text, not built from the checks in the command classes.
 * A node added or renamed elsewhere must therefore be changed here by hand.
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
 * /permadmin lists the permission nodes of the plugin, each with the command it opens.
 */
public class PermAdmin implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
			return true;
		}
		Player p = (Player) sender;

		// The refusal text is looked up in Messages.yml only when the node is missing. The list
		// itself never touches that file.
		if (!p.hasPermission("servercore.permadmin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("PermAdmin.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		// These lines carry § codes as literals, so they need no translation.
		sender.sendMessage("§aPermissions");
		sender.sendMessage("§6servercore.gma §7/gma");
		sender.sendMessage("§6servercore.gmc §7/gmc");
		sender.sendMessage("§6servercore.gms §7/gms");
		sender.sendMessage("§6servercore.gmsp §7/gmsp");
		sender.sendMessage("§6servercore.gamemode §7/gamemode");
		sender.sendMessage("§6servercore.px §7/px");
		sender.sendMessage("§6servercore.pexfast §7/pexfast");
		sender.sendMessage("§6servercore.top §7/top");
		sender.sendMessage("§6servercore.tp §7/tp");
		sender.sendMessage("§6servercore.bc §7/bc");
		sender.sendMessage("§6servercore.fly §7/fly");
		sender.sendMessage("§6servercore.time §7/time");
		sender.sendMessage("§6servercore.time.day §7/day");
		sender.sendMessage("§6servercore.time.night §7/night");
		sender.sendMessage("§6servercore.weather §7/weather");
		sender.sendMessage("§6servercore.chatclear §7/micrusa");
		sender.sendMessage("§6servercore.permadmin §7/permadmin");
		sender.sendMessage("§6servercore.reload §7/servercore reload");
		// The join message nodes open no command. Instead, the node a joining player holds decides
		// the join text others see.
		sender.sendMessage("§6servercore.joinmessage §7Join message");
		// This one line stands for the whole run from servercore.joinmessage2 to
		// servercore.joinmessage10.
		sender.sendMessage("§6servercore.joinmessage2 §e... §6servercore.joinmessage10 §7Join messages");
		return true;
	}
}
