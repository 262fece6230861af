package net.pritenex.spigot.pub.skryptcore.api.gui;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * An inventory menu of rows of 9 slots for its owner. The core plug-in hands the clicks in its view
 * to click and its closing to close.
 */
public abstract class GUI implements InventoryHolder {

	public enum SlotPosition {
		MIDDLE(4);

		private final int column;

		SlotPosition(int column) {
			this.column = column;
		}
	}

	private final Player owner;
	private final Inventory inventory;

	public GUI(String title, Player owner, int size) {
		this.owner = owner;
		this.inventory = Bukkit.createInventory(this, size, title);
	}

	public abstract void start();

	public abstract void build();

	public abstract void click(InventoryClickEvent event);

	public abstract void close();

	public void open() {
		start();
		build();
		owner.openInventory(inventory);
	}

	public int getSize() {
		return inventory.getSize();
	}

	public Player getOwner() {
		return owner;
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Rows count from 1: slots 0 to 8 are row 1.
	 */
	public int getRowOfSlot(int slot) {
		return slot / 9 + 1;
	}

	public boolean checkPosition(int slot, SlotPosition position) {
		return slot % 9 == position.column;
	}
}
