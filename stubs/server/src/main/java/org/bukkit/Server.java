// Stand-in for the Bukkit API: the server members the plug-ins call; CraftServer implements them.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    ConsoleCommandSender getConsoleSender();

    Collection<Player> getOnlinePlayers();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    /** The address the server is bound to; empty when it listens on all. */
    String getIp();
}
