// Stand-in for the Bukkit API: the server's one world, "world", without storm.
package org.bukkit;

public class World {

    private boolean storm;

    public boolean hasStorm() {
        return storm;
    }
}
