// Stand-in for the Bukkit API: a stack of items, read from and shown as a map of
// type, amount, damage, name, lore and enchants.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // This stub always returns true and throws NullPointerException on null, whereas Bukkit
        // returns false for meta that does not suit the material and takes null to clear the meta.
        this.meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack item = new ItemStack(type, amount, durability);
        item.setItemMeta(meta);
        return item;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        // The map layout is this stub's own: Bukkit reads enchantments under "enchantments" and
        // name and lore only inside a nested "meta" entry.
        ItemStack item = new ItemStack(Material.valueOf((String) args.get("type")),
                (Integer) args.getOrDefault("amount", 1), ((Integer) args.getOrDefault("damage", 0)).shortValue());
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName((String) args.get("name"));
        meta.setLore((List<String>) args.get("lore"));
        ((Map<String, Integer>) args.getOrDefault("enchants", Collections.emptyMap()))
                .forEach((name, level) -> meta.addEnchant(new Enchantment(name), level, true));
        item.setItemMeta(meta);
        return item;
    }

    @Override
    public String toString() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        if (amount != 1)
            map.put("amount", amount);
        if (durability != 0)
            map.put("damage", durability);
        if (meta.hasDisplayName())
            map.put("name", meta.getDisplayName());
        if (meta.hasLore())
            map.put("lore", meta.getLore());
        if (meta.hasEnchants()) {
            Map<String, Integer> enchants = new LinkedHashMap<>();
            meta.getEnchants().forEach((enchantment, level) -> enchants.put(enchantment.getName(), level));
            map.put("enchants", enchants);
        }
        return map.toString();
    }
}
