// Stand-in for the Bukkit API: the server's one world, "world", without storm.
package org.bukkit;

public class World {

    public boolean hasStorm() {
        return false;
    }
}
