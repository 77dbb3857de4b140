/*
 * Command executor that teleports the sending player to the online player named in the first
 * argument. Non-players are refused. A missing servercore.tp permission or an empty argument list
 * gets a message from Messages.yml, and an unmatched name gets an error with that name appended.
 */
package servercore;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Tp implements CommandExecutor{
    public final Logger logger = Logger.getLogger("Minecraft");
    
    public void onEnable(){
        }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
            return true;
        }
        Player p = (Player)sender;
        
        if(sender instanceof Player){
            if(cmd.getName().equalsIgnoreCase("tp")){
                if (!p.hasPermission("servercore.tp")){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                      YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
                      .getString("Tp.NoPermission").replace("%PLAYER%", p.getName())));
                      return true;
                }else{

                    if(args.length == 0){
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                        YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
                        .getString("Tp.Usage").replace("%PLAYER%", p.getName())));
                    }else{
                        // Bukkit's getPlayer only finds online players and also accepts a name
                        // prefix, so part of a name can match; any arguments after the first are
                        // ignored.
                        Player target = Bukkit.getServer().getPlayer(args[0]);
                        if(target == null){
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                                YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
                                .getString("Tp.MessageUnknownPlayer")) + args[0]);
                            return true;
                        }
                        // Here the & codes are translated before %PLAYER% is replaced, and the
                        // placeholder takes the target's name rather than the sender's, unlike the
                        // other messages.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                            YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
                            .getString("Tp.MessageTeleporting")).replace("%PLAYER%", target.getName()));
                            // Moves the sender to the target's current location, including the
                            // direction the target is facing; the target does not move.
                            p.teleport(target.getLocation());
                            
                    }
                    
                    }
                    
                    }
            // Command names other than tp reach this point and return true with no output.
            return true;
            }
        
        
        return true;
        }
}
