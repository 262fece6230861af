/*
 * Inventory menu of 27 slots where a player drops an item onto one marked slot to show it in chat.
 * build fills every slot with filler panes and puts an instruction pane at the middle of row 2.
 * When the cursor holds an item over that slot, click returns the item to the player's inventory,
 * closes the menu and branches on the click type. A left click opens an anvil text prompt for one
 * player's name, and a right click showcases to everyone online, both through
 * ItemShowcase2.showcase.
 */
package net.pritenex.spigot.itemshowcase2.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.pritenex.spigot.itemshowcase2.ItemShowcase2;
import net.pritenex.spigot.pub.skryptcore.api.chat.ChatAPI;
import net.pritenex.spigot.pub.skryptcore.api.enums.MessageType;
import net.pritenex.spigot.pub.skryptcore.api.exceptions.UnsupportedVersionException;
import net.pritenex.spigot.pub.skryptcore.api.gui.GUI;
import net.pritenex.spigot.pub.skryptcore.api.gui.InputGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIItemSelect extends GUI {

    public static HashMap<UUID, GUIItemSelect> players = new HashMap<>();
    /**
     * Holds the item chosen by the last left click, keyed by the owner's UUID; each new left click
     * overwrites the entry.
     */
    public static HashMap<UUID, ItemStack> previewItem = new HashMap<>();

    public GUIItemSelect(String _title, Player _owner, int _size) {
        super(_title, _owner, _size);
    }

    /**
     * Returns the instance cached in players for this UUID if there is one; otherwise it builds a
     * fresh three-row menu.
     */
    public static GUIItemSelect create(Player player) {
        if (players.containsKey(player.getUniqueId()))
            return players.get(player.getUniqueId());
        return new GUIItemSelect("Item Showcase", player, 9 * 3);
    }

    @Override
    public void start() {}

    @Override
    public void build() {
        for (int i = 0; i < getSize(); i++) {
            // Filler pane with damage value 15 and a single-space name, placed in every slot
            // unless the check below replaces it.
            ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(" ");
            item.setItemMeta(itemMeta);

            // Only the slot that getRowOfSlot reports as row 2 and checkPosition marks MIDDLE gets
            // the damage value 5 pane with the click instructions.
            if (getRowOfSlot(i) == 2) {
                if (checkPosition(i, SlotPosition.MIDDLE)) {
                    item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
                    itemMeta = item.getItemMeta();
                    itemMeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Drag & Drop Item Here");
                    itemMeta.setLore(new ArrayList<String>() {
                        {
                            add(ChatColor.WHITE + "" + ChatColor.BOLD + "LEFT CLICK: " + ChatColor.RESET + "" + ChatColor.WHITE + "Showcase to a specific player");
                            add(ChatColor.WHITE + "" + ChatColor.BOLD + "RIGHT CLICK: " + ChatColor.RESET + "" + ChatColor.WHITE + "Showcase to all players");
                        }
                    });
                    item.setItemMeta(itemMeta);
                }
            }

            getInventory().setItem(i, item);
        }
    }

    @Override
    public void click(InventoryClickEvent event) {
        // Clicks in the player's own inventory return early without cancelling, so the player can
        // still pick up an item there to drag onto the menu.
        if (event.getClickedInventory() == event.getWhoClicked().getInventory()) return;

        int slot = event.getSlot();

        if (getRowOfSlot(slot) == 2) {
            ItemStack item = event.getCursor();
            if (checkPosition(slot, SlotPosition.MIDDLE)) {
                // An empty cursor or air does nothing here; the click is still cancelled at the
                // end of the method.
                if (event.getCursor() != null && event.getCursor().getType() != Material.AIR) {
                    // The cursor is cleared and the stack goes back into the owner's inventory, so
                    // showing an item never takes it from the player.
                    event.setCursor(null);
                    getOwner().getInventory().addItem(item);

                    getOwner().closeInventory();
                    event.setCancelled(true);

                    // Click types other than a plain left or right click still return the item and
                    // close the menu, but nothing is shown.
                    if (event.getClick() == ClickType.LEFT) {
                        previewItem.put(getOwner().getUniqueId(), item);
                        try {
                            InputGUI gui = new InputGUI(ItemShowcase2.getInstance(), getOwner(), new InputGUI.AnvilClickHandler() {
                                @Override
                                public boolean onClick(InputGUI menu, String text) {
                                    // The typed text is trimmed and looked up as a player name;
                                    // Bukkit.getPlayer returns null when nobody matching it is
                                    // online.
                                    Player player = Bukkit.getPlayer(text.trim());
                                    if (player != null) {
                                        ChatAPI.sendMessage(MessageType.PLAYER, ChatColor.WHITE + "Showing " + ChatColor.GREEN + "" + ChatColor.BOLD + "<" + (item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().toString()) + ">" + ChatColor.RESET +
                                                "" + ChatColor.WHITE +" to " + ChatColor.GREEN + "" + ChatColor.BOLD + player.getName() + ChatColor.RESET + "" + ChatColor.WHITE + ".", getOwner());
                                        ItemShowcase2.showcase(item, getOwner(), player);
                                        return true;
                                    }

                                    // On an unknown name the error is sent and the prompt is
                                    // reopened, and the handler returns false, unlike the true
                                    // returned after a successful showcase.
                                    try {
                                        ChatAPI.sendMessage(MessageType.PLAYER, ChatColor.RED + "This player does not exist!", getOwner());
                                        menu.open();
                                    } catch (UnsupportedVersionException e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            });
                            gui.open();
                        } catch (UnsupportedVersionException e) {
                            e.printStackTrace();
                        }
                    } else if (event.getClick() == ClickType.RIGHT) {
                        ChatAPI.sendMessage(MessageType.PLAYER, ChatColor.WHITE + "Showing " + ChatColor.GREEN + "" + ChatColor.BOLD + "<" + (item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : item.getType().toString()) + ">" + ChatColor.RESET +
                                "" + ChatColor.WHITE +" to " + ChatColor.GREEN + "" + ChatColor.BOLD + "everyone" + ChatColor.RESET + "" + ChatColor.WHITE + ".", getOwner());
                        // showcase is called once per online player, the owner included, so each
                        // player gets a separate send.
                        for (Player player : Bukkit.getOnlinePlayers())
                            ItemShowcase2.showcase(item, getOwner(), player);
                    }
                }
            }
        }
        // Every click inside the menu ends cancelled, which keeps the filler and instruction panes
        // from being taken out.
        event.setCancelled(true);
    }

    @Override
    public void close() {}
}
