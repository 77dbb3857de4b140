/*
 * Stand-in for Bukkit's ConsoleCommandSender: its messages print as "[console] text".
 */
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) {
        System.out.println("[console] " + message);
    }

    public String getName() {
        return "CONSOLE";
    }
}
