// Stand-in for Bukkit's YamlConfiguration, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Objects;
import org.bukkit.Bukkit;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Parent folders are not created, unlike Bukkit's save, which makes them first.
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            config.root = Objects.requireNonNullElse(new Yaml().load(reader), config.root);
        } catch (IOException e) {
            Bukkit.getLogger().severe("Cannot load " + e);
        }
        return config;
    }
}
