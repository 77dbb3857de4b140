/*
 * Stand-in for Bukkit's Player: its messages print as "[NAME] text", each change to it prints as it
 * happens, and its permissions are those of its PermissionsEx stand-in group.
 */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

import standin.PermissionsEx;

/**
 * Game mode and flying are printed here, never stored.
 */
public class Player implements CommandSender {
    private final String name;
    private Location location;
    private boolean allowFlight;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String node) {
        return PermissionsEx.has(name, node);
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
        System.out.println("* " + name + " teleported to " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    public void setGameMode(GameMode mode) {
        System.out.println("* " + name + " game mode " + mode);
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        System.out.println("* " + name + " allow flight " + flight);
    }

    public void setFlying(boolean flying) {
        // Bukkit throws IllegalArgumentException on true while flight isn't allowed; this stub
        // doesn't check.
        System.out.println("* " + name + " flying " + flying);
    }
}
