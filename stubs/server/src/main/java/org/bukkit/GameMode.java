// Stand-in for the Bukkit API: stand-in players play in survival.
package org.bukkit;

public enum GameMode {
    SURVIVAL
}
