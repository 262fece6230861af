/*
 * Plugin entry point that registers the showitem command on enable and turns an ItemStack into a
 * chat line whose hover text lists the item's details. showcase builds a "Player X shows you
 * <item>" message and attaches a tooltip built from the display name, material, lore, amount,
 * durability and enchantments. It then sends that same component to each given player. getLore and
 * getEnchantments return an empty string when the item has none, so those sections simply drop out
 * of the tooltip.
 */
package net.pritenex.spigot.itemshowcase2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.pritenex.spigot.itemshowcase2.command.CommandShowItem;
import net.pritenex.spigot.pub.skryptcore.api.command.Command;
import net.pritenex.spigot.pub.skryptcore.api.command.CommandAPI;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemShowcase2 extends JavaPlugin {

    public static HashMap<UUID, UUID> selectedPlayers = new HashMap<>();

    private static ItemShowcase2 plugin;

    @Override
    public void onEnable() {
        // The static reference is set only here, so getInstance returns null until the server has
        // enabled the plugin.
        ItemShowcase2.plugin = this;

        // Registers one command, constructed with the name showitem, through CommandAPI.
        CommandAPI.register(new Command[]{new CommandShowItem("showitem")});
    }

    @Override
    public void onDisable() {}

    public static ItemShowcase2 getInstance() {
        return plugin;
    }

    public static void showcase(ItemStack item, Player owner, Player... players) {
        TextComponent tc = new TextComponent("Player " + owner.getName() + " shows you ");
        // The bracketed label falls back to the material enum name, so a plain diamond sword shows
        // as <DIAMOND_SWORD>. A custom name is used as stored, without the '&' translation that
        // the tooltip applies.
        TextComponent tc2 = new TextComponent("<" + ((item.getItemMeta().hasDisplayName()) ? item.getItemMeta().getDisplayName() : item.getType().toString()) + ">");

        tc2.setBold(true);
        tc2.setColor(ChatColor.GREEN);

        // Each later section starts with its own newline. The name line carries a trailing newline
        // only when a display name exists, so otherwise the tooltip begins at Material.
        BaseComponent[] line = new ComponentBuilder(
                (item.getItemMeta().hasDisplayName()) ? (ChatColor.WHITE + "" + ChatColor.BOLD + "Name: " + ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.translateAlternateColorCodes('&', item.getItemMeta().getDisplayName()) + "\n") : "")
                .append(ChatColor.WHITE + "" + ChatColor.BOLD + "Material: " + ChatColor.RESET + "" + ChatColor.GREEN + item.getType().toString())
                .append(getLore(item))
                .append("\n" + ChatColor.WHITE + "" + ChatColor.BOLD + "Amount: " + ChatColor.RESET + "" + ChatColor.GREEN + item.getAmount())
                .append("\n" + ChatColor.WHITE + "" + ChatColor.BOLD + "Metadata/Durability: " + ChatColor.RESET + "" + ChatColor.GREEN + item.getDurability())
                .append(getEnchantments(item))
                .create();

        tc2.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, line));
        tc.addExtra(tc2);

        // The same component instance goes to every recipient, and nothing is sent when no players
        // are passed.
        for (Player player : players)
            player.spigot().sendMessage(tc);
    }

    private static String getLore(ItemStack item) {
        String lore = "";
        if (item.getItemMeta().hasLore()) {
            lore = "\n" + ChatColor.WHITE + "" + ChatColor.BOLD + "Lore:" + ChatColor.RESET;
            for (String line : item.getItemMeta().getLore())
                lore += "\n" + ChatColor.GREEN + "  - " + line;
        }
        return lore;
    }

    private static String getEnchantments(ItemStack item) {
        String enchants = "";
        if (item.getItemMeta().hasEnchants()) {
            enchants = "\n" + ChatColor.WHITE + "" + ChatColor.BOLD + "Enchantments:" + ChatColor.RESET;
            // Only each enchantment's name is listed, upper-cased; the level value in the map
            // entry is not read.
            for (Map.Entry<Enchantment, Integer> enchantment : item.getItemMeta().getEnchants().entrySet())
                enchants += "\n" + ChatColor.GREEN + "  - " + enchantment.getKey().getName().toUpperCase();
        }
        return enchants;
    }
}
