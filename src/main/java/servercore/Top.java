/*
 * Command executor that moves a player onto the highest block in their current column. It acts
 * only for a player with servercore.top who types the alias top with no arguments, and its message
 * text comes from Messages.yml on disk.
 */
package servercore;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Top implements CommandExecutor{
    public final Logger logger = Logger.getLogger("Minecraft");
    
    public void onEnable(){
        }

    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
            return true;
        }
        Player p = (Player)sender;
        
        if(sender instanceof Player){
        // Checks the alias that was typed, not the command name, so any other alias of this
        // command does nothing.
        if(alias.equalsIgnoreCase("top")){
            if(!p.hasPermission("servercore.top")){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                  YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
                  .getString("Top.NoPermission").replace("%PLAYER%", p.getName())));
                  return true;
            }
            if(args.length == 0){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                  YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
                  .getString("Top.MsgTeleport").replace("%PLAYER%", p.getName())));
                // The block location has whole-number coordinates, and adding 1 to Y puts the
                // player's feet on top. For example, a highest block at y 64 gives y 65, with x
                // and z at the block's corner.
                p.teleport(p.getWorld().getHighestBlockAt(p.getLocation()).getLocation().add(0.0D, 1.0D, 0.0D));
            
            }
        }
        }
        
        return true;
        }
}
