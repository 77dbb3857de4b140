/*
 * Stand-in for Bukkit's Command and PluginCommand: a command that a plug-in declares, run by its
 * executor, else by the plug-in itself. When it returns false the sender gets the usage, and an
 * exception is logged and answered as Bukkit does.
 */
package org.bukkit.command;

import java.util.logging.Level;

import org.bukkit.Bukkit;

public class Command {
    private final String name;
    private final CommandExecutor owner;
    private CommandExecutor executor;

    public Command(String name, CommandExecutor owner) {
        this.name = name;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success;
        try {
            success = (executor != null ? executor : owner).onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            Bukkit.getServer().getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            return false;
        }
        if (!success) {
            sender.sendMessage("/" + label);
        }
        return success;
    }
}
