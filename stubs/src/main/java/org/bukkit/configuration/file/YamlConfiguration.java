/*
 * Stand-in for Bukkit's YamlConfiguration, through SnakeYAML: dotted paths into nested keys, with
 * defaults that getString and getBoolean fall back on and that save writes when copyDefaults is set.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, which logs malformed YAML and returns an empty configuration, SnakeYAML's parse
 * error escapes loadConfiguration here, as only IOException is caught.
 */
public class YamlConfiguration {
    private final Map<Object, Object> root = new LinkedHashMap<>();
    private final Options options = new Options();
    private YamlConfiguration defaults;
    private boolean copyDefaults;

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    /** The file's keys; a missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        Map<Object, Object> loaded = new Yaml().load(reader);
        if (loaded != null) {
            configuration.root.putAll(loaded);
        }
        return configuration;
    }

    public Options options() {
        return options;
    }

    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }

    private Object get(String path) {
        Object node = root;
        // A YAML key read as a number or boolean never matches these string parts, whereas Bukkit
        // turns every key into a string.
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node == null && defaults != null ? defaults.get(path) : node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            merge(root, defaults.root);
        }
        file.getParentFile().mkdirs();
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(dumperOptions).dump(root));
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<Object, Object> into, Map<Object, Object> from) {
        for (Map.Entry<Object, Object> entry : from.entrySet()) {
            Object present = into.putIfAbsent(entry.getKey(), entry.getValue());
            if (present instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<Object, Object>) present, (Map<Object, Object>) entry.getValue());
            }
        }
    }
}
