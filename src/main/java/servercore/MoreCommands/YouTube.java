/*
 * Sends eight configured chat lines to a player who runs the youtube command, gated by the
 * YouTubeCmd flag in plugins/ServerCore/config.yml. The lines come from the keys YouTube.Msg1 to
 * YouTube.Msg8 in plugins/ServerCore/Messages.yml and are sent in that order. In each line, '&'
 * colour codes are translated and %PLAYER% is replaced by the sender's name.
 */
package servercore.MoreCommands;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class YouTube implements CommandExecutor {
	
	public final Logger logger = Logger.getLogger("Minecraft");
	
	@SuppressWarnings("unused")
	public void onEnable() {
	}	
	public boolean onCommand(CommandSender sender, Command cmd, String alias,
			String[] args) {

        // Only players can get the reply, since every line substitutes the player's name.
        if (!(sender instanceof Player)) {

            sender.sendMessage(ChatColor.RED
                    + "You have to be a player for do this!");
            return true;
        }

        Player p = (Player) sender;

	// config.yml is read again on each call, and a missing YouTubeCmd key counts as false, so the
	// command then does nothing.
	if(sender instanceof Player && YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/config.yml")).getBoolean("YouTubeCmd")){
        if ((cmd.getName().equalsIgnoreCase("youtube"))) {
            // Messages.yml is reloaded for each of the eight lines. Every YouTube.MsgN key must
            // hold a string, because getString gives null for a missing key and the replace call
            // would then throw.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg1").replace("%PLAYER%", p.getName())));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg2").replace("%PLAYER%", p.getName())));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg3").replace("%PLAYER%", p.getName())));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg4").replace("%PLAYER%", p.getName())));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg5").replace("%PLAYER%", p.getName())));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg6").replace("%PLAYER%", p.getName())));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg7").replace("%PLAYER%", p.getName())));
            // Adding a ninth line needs both a new key in Messages.yml and another send here,
            // since the keys are named one by one.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("YouTube.Msg8").replace("%PLAYER%", p.getName())));
		}
	}
	// Returning true in every case keeps Bukkit from printing the command's usage text.
	return true;
}
}
