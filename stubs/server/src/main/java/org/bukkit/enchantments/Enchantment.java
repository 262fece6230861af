// Stand-in for the Bukkit API: an enchantment, known by its name (DAMAGE_ALL, ...).
package org.bukkit.enchantments;

public class Enchantment {

    private final String name;

    public Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
