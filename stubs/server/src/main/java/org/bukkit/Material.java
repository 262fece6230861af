// Stand-in for the Bukkit API: the item types the plug-ins and the README's example use.
package org.bukkit;

public enum Material {
    AIR, DIAMOND_SWORD, PAPER, STAINED_GLASS_PANE
}
