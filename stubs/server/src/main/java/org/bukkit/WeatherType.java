// Stand-in for the Bukkit API: a player's own weather; stand-in players have none.
package org.bukkit;

public enum WeatherType {
}
