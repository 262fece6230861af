// Stand-in for the Bukkit API: slots of items with a holder, a title and a type.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final InventoryType type;
    private final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.title = title;
        this.type = type;
        this.contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /** Puts each item into the first empty slot; a player is shown what they got. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            // Once no slot is empty, this stub drops the remaining items and returns nothing,
            // whereas Bukkit first stacks onto similar items and returns the leftovers in a map.
            if (slot < 0)
                return;
            contents[slot] = item;
            if (holder instanceof Player)
                ((Player) holder).print("got " + item);
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + ", " + contents.length + " slots");
        for (int slot = 0; slot < contents.length; slot++)
            if (contents[slot] != null)
                text.append(", ").append(slot).append('=').append(contents[slot]);
        return text.toString();
    }
}
