/*
 * Stand-in for a Minecraft server's start and console, not a Minecraft server. Run in a server
 * folder, it loads every jar of plugins/ by its plugin.yml, calls onLoad, then onEnable, and reads
 * standard input a line at a time:
 *   join NAME / quit NAME   NAME joins or quits
 *   NAME: /command args     NAME runs a command
 *   NAME: text              NAME chats
 *   stop, or end of input   onDisable, then exit
 *   anything else           the console runs it as a command (pex ... for the PermissionsEx stand-in)
 * The world is "world", flat; a player joins at x 0.5, y 70, z 0.5.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = Bukkit.getServer();
        World world = new World("world");
        server.getCommandMap().put("pex", new Command("pex", new PermissionsEx()));

        List<JavaPlugin> plugins = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader());
            PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(description);
            for (String name : description.getCommands().keySet()) {
                server.getCommandMap().put(name.toLowerCase(), new Command(name, plugin));
            }
            plugins.add(plugin);
            plugin.onLoad();
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }

        Pattern playerLine = Pattern.compile("(join|quit) (\\S+)|(\\S+): (.*)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            Matcher matcher = playerLine.matcher(line);
            if (!matcher.matches()) {
                server.dispatchCommand(server.getConsoleSender(), line);
            } else if ("join".equals(matcher.group(1))) {
                Player player = new Player(matcher.group(2), new Location(world, 0.5, 70, 0.5));
                server.getOnlinePlayers().add(player);
                PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
                server.getPluginManager().callEvent(event);
                broadcast(server, event.getJoinMessage());
            } else {
                Player player = server.getPlayerExact(matcher.group(1) != null ? matcher.group(2) : matcher.group(3));
                if (player == null) {
                    System.out.println("No such player online: " + line);
                } else if (matcher.group(1) != null) {
                    PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
                    server.getPluginManager().callEvent(event);
                    server.getOnlinePlayers().remove(player);
                    broadcast(server, event.getQuitMessage());
                } else if (matcher.group(4).startsWith("/")) {
                    server.dispatchCommand(player, matcher.group(4).substring(1));
                } else {
                    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, matcher.group(4));
                    server.getPluginManager().callEvent(event);
                    server.broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
                }
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private static void broadcast(Server server, String message) {
        if (message != null && !message.isEmpty()) {
            server.broadcastMessage(message);
        }
    }
}
