/*
 * Implements /px, which lets a player holding servercore.px put another player into a group or add
 * a permission to a group by having the console run pex commands. Group names are not fixed:
 * args[0] is compared against the strings stored under Px.Group1 to Px.Group10 in
 * plugins/ServerCore/MoreOptions.yml, and that file is reloaded for every comparison and message.
 * Replies mix literal § colour codes with configurable texts from plugins/ServerCore/Messages.yml.
 * When a request is malformed or names an unknown group, the player gets a usage or error reply.
 */
package servercore.PxComd;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PxCmd implements CommandExecutor {
	
	public final Logger logger = Logger.getLogger("Minecraft");
	private boolean Px = true;
	
	@SuppressWarnings("unused")
	public void onEnable() {
	}	

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {

        // Non-players are refused before the cast below.
        if (!(sender instanceof Player)) {

            sender.sendMessage(ChatColor.RED
                    + "You have to be a player for do this!");
            return true;
        }

        Player p = (Player) sender;

	// The typed alias is checked, not cmd.getName(), so only "/px" in any letter case reaches the
	// handler; any other label returns false.
	if (alias.equalsIgnoreCase("px")) {
		
		// The permission message is looked up before any argument is read, so an unauthorised
		// player never sees the usage lines.
		if(p.hasPermission("servercore.px") == false){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Px.NoPermission").replace("%PLAYER%", p.getName())));
			return true;
		}
		
		// && binds tighter than ||, so usage is shown for fewer than two arguments, or for "add"
		// with fewer than three; "/px add vip" has two arguments and still gets usage.
		if (args.length < 2 || args[0].equalsIgnoreCase("add") && args.length < 3) {

			sender.sendMessage("§6/px " + "§e<group>" + " §9<name>" + " §8- §7"
					+ "Set a group for one player");
			sender.sendMessage("§6/px add " + "§e<group>" + " §9<name>"
					+ " §8- §7" + "Add a permission to a group");

		} else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group1"))) {
				// The reply quotes the configured group name rather than what was typed, so "/px
				// VIP Steve" with Px.Group1 set to "vip" reports "vip".
				sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group1"));
				// The console runs "pex user <name> group set <group>"; with Px.Group1 = vip, "/px
				// vip Steve" dispatches "pex user Steve group set vip". The player name is passed
				// on unchecked.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
						+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group1")
						);
		} else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group2"))) {
			  // Groups are tried in order from Px.Group1 to Px.Group10 and the first
			  // case-insensitive match wins; a missing key yields null, and equalsIgnoreCase(null)
			  // is false, so unset slots are skipped.
			  sender.sendMessage("§aThe player§e " + args[1]
					+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group2"));
			  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
						+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group2")
						);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group3"))) {
					  sender.sendMessage("§aThe player§e " + args[1]
							+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group3"));
					  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
								+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group3")
								);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group4"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group4"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group4")
							);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group5"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group5"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group5")
							);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group6"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group6"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group6")
							);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group7"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group7"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group7")
							);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group8"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group8"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group8")
							);
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group9"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group9"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group9")
							);
				  // Every matched group branch ends with true, either here or at the final return
				  // of the method.
				  return true;
			  } else if (args[0].equalsIgnoreCase(YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group10"))) {
				  sender.sendMessage("§aThe player§e " + args[1]
						+ " §anow is "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group10"));
				  Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "
							+ args[1] + " group set "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/MoreOptions.yml")).getString("Px.Group10")
							);
				  return true;
		} else if (args[0].equalsIgnoreCase("add")) {
			// The literal "add" is tested only after all ten group slots, so a group configured
			// with the name "add" would take this form over.
			sender.sendMessage("§aPermission§e " + args[2]
					+ " §ahas been added to the group §e" + args[1]);
			// "/px add vip fly.use" makes the console run "pex group vip add fly.use"; any
			// arguments after args[2] are ignored.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "
					+ args[1] + " add " + args[2]);
			return true;
		} else {
            // Reached when args[0] matches no configured group and is not "add"; Px.NoFoundGroup
            // must exist in Messages.yml or the call to translateAlternateColorCodes gets null.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("Px.NoFoundGroup")));
			// Returning false also makes Bukkit print the command's registered usage text after
			// the error message.
			return false;
		}
		} else {
			// Any label other than px ends here, and Bukkit then shows the usage text.
			return false;
		}
	// Reached after a usage reply or after Px.Group1 to Px.Group8 match.
	return true;
	}

}
