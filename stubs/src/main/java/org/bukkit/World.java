/*
 * Stand-in for Bukkit's World: one flat world whose highest block is at y 64 in every column.
 * Each change prints as it happens.
 */
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTime(long time) {
        System.out.println("* " + name + " time " + time);
    }

    public void setStorm(boolean storm) {
        System.out.println("* " + name + " storm " + storm);
    }

    public Block getHighestBlockAt(Location location) {
        return new Block(this, (int) Math.floor(location.getX()), 64, (int) Math.floor(location.getZ()));
    }
}
