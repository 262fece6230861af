// Stand-in for the Bukkit API: a plug-in loaded from a jar; the stand-in server hands it its
// description, data folder and jar before enabling it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

    private CraftServer server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader jar;
    private ConfigurationSection config;

    public final void init(CraftServer server, PluginDescriptionFile description, File dataFolder, ClassLoader jar) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.jar = jar;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** This plug-in's command of that name from its plugin.yml. */
    public PluginCommand getCommand(String name) {
        return (PluginCommand) server.getCommandMap().getCommand(description.getName() + ":" + name);
    }

    /** Copies config.yml from the jar into the data folder, unless it is there already. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        // A config.yml absent from the jar leaves stream null, so Files.copy throws
        // NullPointerException, where Bukkit throws IllegalArgumentException.
        try (InputStream stream = jar.getResourceAsStream("config.yml")) {
            if (!file.exists()) {
                dataFolder.mkdirs();
                Files.copy(stream, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigurationSection getConfig() {
        File file = new File(dataFolder, "config.yml");
        if (config == null && file.exists()) {
            try (InputStream stream = new FileInputStream(file)) {
                config = new ConfigurationSection(new Yaml().<Map<?, ?>>load(stream));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Without a config.yml on disk, this gives a new empty section on each call, whereas
        // Bukkit loads the jar's config.yml as defaults and keeps one configuration.
        return config == null ? new ConfigurationSection(null) : config;
    }
}
