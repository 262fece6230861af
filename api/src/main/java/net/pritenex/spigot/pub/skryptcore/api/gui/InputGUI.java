package net.pritenex.spigot.pub.skryptcore.api.gui;

import net.pritenex.spigot.pub.skryptcore.PritenexCoreAPI;
import net.pritenex.spigot.pub.skryptcore.api.exceptions.UnsupportedVersionException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * An anvil with a paper for the player to rename. A click on the result slot hands the name to the
 * handler, and the anvil closes when the handler returns true.
 */
public class InputGUI implements Listener {

	public interface AnvilClickHandler {
		boolean onClick(InputGUI menu, String text);
	}

	private final Plugin plugin;
	private final Player player;
	private final AnvilClickHandler handler;
	private Inventory inventory;

	public InputGUI(Plugin plugin, Player player, AnvilClickHandler handler) {
		this.plugin = plugin;
		this.player = player;
		this.handler = handler;
	}

	public void open() throws UnsupportedVersionException {
		if (PritenexCoreAPI.getVersion() == null)
			throw new UnsupportedVersionException();
		Inventory anvil = Bukkit.createInventory(null, InventoryType.ANVIL);
		anvil.setItem(0, new ItemStack(Material.PAPER));
		// opening closes the anvil open before, which unregisters this listener
		player.openInventory(anvil);
		inventory = anvil;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory() != inventory)
			return;
		event.setCancelled(true);
		ItemStack result = event.getCurrentItem();
		if (event.getRawSlot() == 2 && result != null && handler.onClick(this, result.getItemMeta().getDisplayName()))
			player.closeInventory();
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (event.getInventory() == inventory)
			HandlerList.unregisterAll(this);
	}
}
