/*
 * Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * A missing name, main or version throws NullPointerException when read, not Bukkit's
 * InvalidDescriptionException at load.
 */
public class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
    }

    public String getName() {
        return map.get("name").toString();
    }

    public String getMain() {
        return map.get("main").toString();
    }

    public String getVersion() {
        return map.get("version").toString();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        return map.containsKey("commands") ? (Map<String, Object>) map.get("commands") : Map.of();
    }
}
