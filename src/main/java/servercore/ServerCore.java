/*
 * Main plugin class for the server core. On load it merges default settings into config.yml; on
 * enable it binds thirty command names to their executors, copies bundled YAML files into the
 * plugin folder when they are absent, and registers itself and a chat listener for events. When a
 * player joins, it reads strings from the config, swaps & for §, fills in the player's name, and
 * sends nine welcome lines plus a join broadcast chosen by permission. The same class answers the
 * help and motd commands itself, reading text from Messages.yml on disk or from the main config.
 */
package servercore;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import servercore.Broadcast.Broadcast;
import servercore.ChatsFormat.Chat;
import servercore.Gamemodes.Adventure;
import servercore.Gamemodes.Creative;
import servercore.Gamemodes.GameMode;
import servercore.Gamemodes.Spectator;
import servercore.Gamemodes.Survival;
import servercore.IPComnd.IPCmd;
import servercore.MoreCommands.Apelar;
import servercore.MoreCommands.Baneos;
import servercore.MoreCommands.Discord;
import servercore.MoreCommands.Postulaciones;
import servercore.MoreCommands.Tienda;
import servercore.MoreCommands.Ts;
import servercore.MoreCommands.Twitch;
import servercore.MoreCommands.Twitter;
import servercore.MoreCommands.Web;
import servercore.MoreCommands.YouTube;
import servercore.PxComd.PxCmd;
import servercore.Time.Day;
import servercore.Time.DayAlias;
import servercore.Time.NightAlias;
import servercore.Time.Weather;

/**
 * Serves as the plugin entry point, which the server drives through onLoad, onEnable and
 * onDisable, and as the listener for joins and quits, which only takes effect once onEnable
 * registers it.
 */
public class ServerCore extends JavaPlugin implements Listener {
	/**
	 * Set in onEnable, so it is still null while onLoad runs; read it only after the plugin is
	 * enabled.
	 */
	public static ServerCore instance;

        /**
         * Parsed straight from config.yml in loadConfig; it is a separate object from getConfig(),
         * so a change made through one is not seen by the other.
         */
        public YamlConfiguration cfg;
        /**
         * loadConfig assigns this five times in a row, so afterwards it holds only the last file
         * read, MessagesDeutsch.yml.
         */
        public YamlConfiguration config;
        
    /**
     * Runs before onEnable: copyDefaults(true) merges keys from the bundled config.yml into the
     * loaded config, saveConfig writes the merged result to disk, and reloadConfig reads it back
     * so getConfig() matches the file.
     */
    @Override
    public void onLoad(){
        
        Bukkit.getServer().getLogger().info("------------------------------------------------------");
        Bukkit.getServer().getLogger().info("                   ServerCore ");
        Bukkit.getServer().getLogger().info("                     Loading");
        Bukkit.getServer().getLogger().info("------------------------------------------------------");       
        
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        this.reloadConfig();
    }
    /**
     * Sets instance first, then binds executors, copies resource files and saves defaults, and
     * last registers this object so onJoin and onQuit start receiving events.
     */
    public void onEnable() {
        instance = this;
        
        Bukkit.getServer().getLogger().info("------------------------------------------------------");
        Bukkit.getServer().getLogger().info("                    ServerCore ");
        Bukkit.getServer().getLogger().info("                     Activated");
        Bukkit.getServer().getLogger().info("------------------------------------------------------");      
        
        // getCommand looks each name up in the plugin's declared commands. help and motd are not
        // bound here, so if they are declared they fall to this class's own onCommand, which is
        // the plugin's default executor.
        this.getCommand("gma").setExecutor(new Adventure());
        this.getCommand("gmc").setExecutor(new Creative());
        this.getCommand("gms").setExecutor(new Survival());
        this.getCommand("gmsp").setExecutor(new Spectator());
        this.getCommand("gamemode").setExecutor(new GameMode());
        this.getCommand("px").setExecutor(new PxCmd());
        this.getCommand("permadmin").setExecutor(new PermAdmin());
        this.getCommand("servercore").setExecutor(new Commands());
        this.getCommand("pexfast").setExecutor(new PexFast());
        this.getCommand("color").setExecutor(new Color());
        this.getCommand("top").setExecutor(new Top());
        this.getCommand("bc").setExecutor(new Broadcast());
        this.getCommand("tp").setExecutor(new Tp());
        this.getCommand("fly").setExecutor(new Fly());
        this.getCommand("time").setExecutor(new Day());
        this.getCommand("weather").setExecutor(new Weather());
        this.getCommand("micrusa").setExecutor(new ChatClear());
        this.getCommand("day").setExecutor(new DayAlias());
        this.getCommand("night").setExecutor(new NightAlias());
        this.getCommand("ip").setExecutor(new IPCmd());
        this.getCommand("ts").setExecutor(new Ts());
        this.getCommand("youtube").setExecutor(new YouTube());
        this.getCommand("apelar").setExecutor(new Apelar());
        this.getCommand("discord").setExecutor(new Discord());
        this.getCommand("postulaciones").setExecutor(new Postulaciones());
        this.getCommand("web").setExecutor(new Web());
        this.getCommand("twitter").setExecutor(new Twitter());
        this.getCommand("tienda").setExecutor(new Tienda());
        this.getCommand("baneos").setExecutor(new Baneos());
        this.getCommand("twitch").setExecutor(new Twitch());
   
        this.registerEvents();
        // Copies any missing YAML files and parses them; it runs on every enable, so existing
        // files are kept and only absent ones are restored.
        this.loadConfig();
        
        // Merges the bundled defaults into getConfig() again and writes them back, so any keys the
        // bundled config.yml adds are on disk before players join.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        // Registers this class's @EventHandler methods; without this call onJoin and onQuit never
        // run.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        

    }

/**
 * saveResource is only reached when the file is missing, so its replace flag of true never
 * overwrites a file that already exists.
 */
public void loadConfig()
{
  if (!new File(getDataFolder(), "MessagesESP.yml").exists()) {
    saveResource("MessagesESP.yml", true);
  }
  
  if (!new File(getDataFolder(), "Messages.yml").exists()) {
    saveResource("Messages.yml", true);
  }
  
  if (!new File(getDataFolder(), "Options.yml").exists()) {
    saveResource("Options.yml", true);
  }
  
  if (!new File(getDataFolder(), "MoreOptions.yml").exists()) {
    saveResource("MoreOptions.yml", true);
  }
    
  if (!new File(getDataFolder(), "MessagesDeutsch.yml").exists()) {
    saveResource("MessagesDeutsch.yml", true);
  }
  
  if (!new File(getDataFolder(), "config.yml").exists()) {
    saveResource("config.yml", true);
  }
  
  
  
  // Parsing starts only after every copy step above, so each file read here has just been checked
  // for or written.
  this.cfg = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
  this.config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "Messages.yml"));
  this.config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "Options.yml"));
  this.config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "MoreOptions.yml"));
  this.config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "MessagesESP.yml"));
  this.config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "MessagesDeutsch.yml"));

}
   
    /**
     * Logs a banner and writes nothing to disk.
     */
    public void onDisable(){
        instance = this;
        
            Bukkit.getServer().getLogger().info("------------------------------------------------------");
        Bukkit.getServer().getLogger().info("                    ServerCore ");
        Bukkit.getServer().getLogger().info("                     Disabled");
        Bukkit.getServer().getLogger().info("------------------------------------------------------");      
    
    }
    
     /**
      * Adds the chat listener and hands it this plugin instance; this class itself is registered
      * separately at the end of onEnable.
      */
     public void registerEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Chat(this), this);
    }
     
       /**
        * The placeholders differ: the motd lines replace uppercase %PLAYER% with the account name,
        * while the join messages replace lowercase %player% with the display name.
        */
       @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
      Player player = e.getPlayer();
      // replace("&", "§") converts every ampersand, even one not followed by a colour code. For
      // example "&aHi %PLAYER%" for Steve becomes "§aHi Steve", shown in green.
      e.getPlayer().sendMessage(getConfig().getString("motd.msg1").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg2").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg3").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg4").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg5").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg6").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg7").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg8").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      e.getPlayer().sendMessage(getConfig().getString("motd.msg9").replace("&", "§")
        .replace("%PLAYER%", player.getName()));
      
      // The default is set first so players without any join permission still get it; a matching
      // permission below overwrites it.
      e.setJoinMessage(getConfig().getString("JoinMessageDefault").replace("&", "§")
        .replace("%player%", player.getDisplayName())); 
       
       // Only the first granted permission in this chain counts, and the order is 9, the
       // unnumbered one, 10, then 2 to 8. A player holding both joinmessage9 and joinmessage2 gets
       // the joinmessage9 text.
       if(player.hasPermission("servercore.joinmessage9")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage9").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage10")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage10").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage2")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage2").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage3")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage3").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage4")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage4").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage5")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage5").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage6")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage6").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage7")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage7").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }else if(player.hasPermission("servercore.joinmessage8")){
         e.setJoinMessage(this.getConfig().getString("servercore.joinmessage8").replace("&", "§")
                 .replace("%player%", player.getDisplayName()));
       }
  }
    
     /**
      * Sets the quit broadcast to an empty string for every player who leaves.
      */
     @EventHandler
  public void onQuit(PlayerQuitEvent e)
  {
    e.setQuitMessage("");
  }
  
    
    
    /**
     * Handles only help and motd; any other command name that reaches here returns true with no
     * output.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // Console and command-block senders are refused here, before the cast below.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
            return true;
        }
        Player p = (Player)sender;
        
      if (cmd.getName().equalsIgnoreCase("help"))
      {
        // Messages.yml is read from a path relative to the server's working directory rather than
        // getDataFolder(), and it is parsed again for each of the seven lines, so edits show at
        // once. %PLAYER% is replaced before the & codes are translated.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg1").replace("%PLAYER%", p.getName())));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg2").replace("%PLAYER%", p.getName())));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg3").replace("%PLAYER%", p.getName())));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg4").replace("%PLAYER%", p.getName())));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg5").replace("%PLAYER%", p.getName())));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg6").replace("%PLAYER%", p.getName())));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
          YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"))
          .getString("Help.Msg7").replace("%PLAYER%", p.getName())));
        
        return true;
      }
      // Sends the same nine lines onJoin sends, on demand.
      if (cmd.getName().equalsIgnoreCase("motd"))
      {        
       p.sendMessage(this.getConfig().getString("motd.msg1").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg2").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg3").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg4").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg5").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg6").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg7").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg8").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
        p.sendMessage(this.getConfig().getString("motd.msg9").replace("&", "§")
          .replace("%PLAYER%", p.getName()));
      }
      // Returning true means the server never prints the command's usage text, even for names this
      // method does not handle.
      return true;
  }
}
