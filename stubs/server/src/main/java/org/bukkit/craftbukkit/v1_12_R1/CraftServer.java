// Stand-in for the game server (CraftBukkit 1.12), which no registry serves. It loads the plug-ins from
// plugins/, reads console lines and prints what each player sees. Besides the server's own commands
// (title, op, stop) it takes lines that stand for the players' clients:
//   join <name>, quit <name>, as <name> /<command> [args], cursor <name> <item as a YAML flow map>,
//   click <name> <raw slot> <LEFT|RIGHT>, rename <name> <text> (types into the open anvil).
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    private final CommandMap commandMap = new CommandMap();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    /**
     * First joins are kept only in memory here, so a new server forgets them; the real server
     * tells a first join from each player's saved data.
     */
    private final Set<String> played = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private boolean running = true;

    public static void main(String[] args) throws Exception {
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars == null)
            jars = new File[0];
        Arrays.sort(jars);
        CraftServer server = new CraftServer(new File("."), System.out, jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; server.running && (line = in.readLine()) != null; ) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (server.running)
            server.console("stop");
    }

    /**
     * Loads the plug-ins from their jars or build folders, all in one class loader, and enables each
     * after the ones it depends on. Their data folders are plugins/name under the working folder.
     */
    public CraftServer(File workingFolder, PrintStream out, File... plugins) throws Exception {
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        Bukkit.setServer(this);
        URL[] urls = new URL[plugins.length];
        for (int i = 0; i < plugins.length; i++)
            urls[i] = plugins[i].toURI().toURL();
        ClassLoader classes = new URLClassLoader(urls, getClass().getClassLoader());
        Map<String, JavaPlugin> loaded = new LinkedHashMap<>();
        for (URL url : urls) {
            ClassLoader jar = new URLClassLoader(new URL[]{url}, null);
            PluginDescriptionFile description = new PluginDescriptionFile(jar.getResourceAsStream("plugin.yml"));
            JavaPlugin plugin = (JavaPlugin) classes.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(workingFolder, "plugins/" + description.getName()), jar);
            loaded.put(description.getName(), plugin);
        }
        for (JavaPlugin plugin : loaded.values())
            enable(plugin, loaded);
    }

    private void enable(JavaPlugin plugin, Map<String, JavaPlugin> loaded) {
        PluginDescriptionFile description = plugin.getDescription();
        if (pluginManager.getPlugin(description.getName()) != null)
            return;
        List<String> dependencies = new ArrayList<>(description.getDepend());
        dependencies.addAll(description.getSoftDepend());
        for (String dependency : dependencies)
            if (loaded.containsKey(dependency))
                enable(loaded.get(dependency), loaded);
        out.println("Enabling " + description.getName() + " v" + description.getVersion());
        for (String command : description.getCommands().keySet())
            commandMap.register(description.getName(), new PluginCommand(command, plugin));
        pluginManager.enablePlugin(plugin);
    }

    /** Runs one console line. */
    public void console(String line) {
        String[] words = line.trim().split(" ", 3);
        Player player = words.length > 1 ? getPlayerExact(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(this, words[1], played.contains(words[1]));
                players.put(words[1], player);
                out.println(words[1] + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent(player));
                played.add(words[1]);
                return;
            case "quit":
                // Leaving calls no event here, whereas the real server calls PlayerQuitEvent;
                // joining likewise calls only PlayerJoinEvent, without the login events that come
                // before it on the real server.
                player.closeInventory();
                players.remove(player.getName());
                out.println(player.getName() + " left the game");
                return;
            case "as":
                if (!dispatchCommand(player, words[2].substring(1)))
                    player.sendMessage("Unknown command.");
                return;
            case "cursor":
                player.setItemOnCursor(ItemStack.deserialize(new Yaml().load(words[2])));
                return;
            case "click":
                String[] click = words[2].split(" ");
                InventoryClickEvent event = new InventoryClickEvent(player, Integer.parseInt(click[0]), ClickType.valueOf(click[1]));
                pluginManager.callEvent(event);
                player.print("click " + (event.isCancelled() ? "cancelled" : "allowed"));
                return;
            case "rename":
                Inventory anvil = player.getOpenInventory();
                if (anvil.getType() != InventoryType.ANVIL || anvil.getItem(0) == null)
                    return;
                ItemStack result = anvil.getItem(0).clone();
                ItemMeta meta = result.getItemMeta();
                meta.setDisplayName(words[2]);
                result.setItemMeta(meta);
                anvil.setItem(2, result);
                player.print("anvil result " + result);
                return;
            default:
                if (!dispatchCommand(console, line))
                    console.sendMessage("Unknown command.");
        }
    }

    /** The server's own commands title, op and stop, then the command map. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +", 4);
        switch (words[0]) {
            case "title":
                Player player = getPlayerExact(words[1]);
                if (player == null)
                    sender.sendMessage("That player cannot be found");
                else if (words[2].equals("times"))
                    player.print("times " + words[3]);
                else
                    player.print(words[2] + " " + BaseComponent.toPlainText(ComponentSerializer.parse(words[3])));
                return true;
            case "op":
                ops.add(words[1]);
                sender.sendMessage("Opped " + words[1]);
                return true;
            case "stop":
                List<JavaPlugin> enabled = new ArrayList<>(pluginManager.getPlugins());
                for (int i = enabled.size() - 1; i >= 0; i--) {
                    out.println("Disabling " + enabled.get(i).getDescription().getName());
                    enabled.get(i).onDisable();
                }
                running = false;
                return true;
            default:
                return commandMap.dispatch(sender, commandLine);
        }
    }

    public Player getPlayerExact(String name) {
        for (Player player : players.values())
            if (player.getName().equalsIgnoreCase(name))
                return player;
        return null;
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        // Returns a copy taken at the time of the call, whereas the real server returns a
        // read-only view that follows its live player list.
        return new ArrayList<>(players.values());
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    public PrintStream getOut() {
        return out;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public String getIp() {
        // Always empty here, as though no server-ip were configured; the real server returns its
        // configured address.
        return "";
    }
}
