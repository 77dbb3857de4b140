/*
 * Stand-in for the PermissionsEx plug-in: the console commands "pex group G add|remove P" and
 * "pex user U group set G" keep each group's permissions and each player's group, everyone
 * starting in "default", and Player.hasPermission answers from them. Not PermissionsEx.
 */
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PermissionsEx implements CommandExecutor {
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final Map<String, String> userGroups = new HashMap<>();

    public static boolean has(String user, String node) {
        String group = userGroups.getOrDefault(user.toLowerCase(), "default");
        return groups.getOrDefault(group, Set.of()).contains(node.toLowerCase());
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 4 && args[0].equals("group") && args[2].equals("add")) {
            groups.computeIfAbsent(args[1].toLowerCase(), group -> new HashSet<>()).add(args[3].toLowerCase());
            sender.sendMessage("Permission \"" + args[3] + "\" added to group " + args[1]);
        } else if (args.length == 4 && args[0].equals("group") && args[2].equals("remove")) {
            groups.getOrDefault(args[1].toLowerCase(), new HashSet<>()).remove(args[3].toLowerCase());
            sender.sendMessage("Permission \"" + args[3] + "\" removed from group " + args[1]);
        } else if (args.length == 5 && args[0].equals("user") && args[2].equals("group") && args[3].equals("set")) {
            userGroups.put(args[1].toLowerCase(), args[4].toLowerCase());
            sender.sendMessage("User " + args[1] + " is now in group " + args[4]);
        } else {
            sender.sendMessage("Usage: pex group <group> add|remove <permission>, pex user <user> group set <group>");
        }
        return true;
    }
}
