package net.pritenex.spigot.pub.skryptcore;

import net.pritenex.spigot.pub.skryptcore.api.enums.ServerVersion;
import net.pritenex.spigot.pub.skryptcore.api.gui.GUI;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PritenexCoreAPI extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * Reads the version from the package of the server class, so v1_12_R1 gives V_1_12_R1; null when
	 * the version is not known.
	 */
	public static ServerVersion getVersion() {
		String serverPackage = Bukkit.getServer().getClass().getPackage().getName();
		for (ServerVersion version : ServerVersion.values())
			if (serverPackage.endsWith(".v" + version.name().substring(2)))
				return version;
		return null;
	}

	/**
	 * Clicks in a GUI's view, its owner's own inventory included, go to that GUI.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory().getHolder() instanceof GUI)
			((GUI) event.getInventory().getHolder()).click(event);
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (event.getInventory().getHolder() instanceof GUI)
			((GUI) event.getInventory().getHolder()).close();
	}
}
