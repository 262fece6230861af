// Stand-in for the Bukkit API: a player's own weather.
package org.bukkit;

public enum WeatherType {
    CLEAR, DOWNFALL
}
