// Stand-in for the Bukkit API: a player on the stand-in server. What the player's client would show is
// printed, one line each, after the player's name.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.GameMode;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, InventoryHolder {

    public class Spigot {

        public void sendMessage(BaseComponent component) {
            print(ComponentSerializer.toString(component));
        }
    }

    private final CraftServer server;
    private final String name;
    private final boolean playedBefore;
    private final Inventory inventory;
    private final Spigot spigot = new Spigot();
    private Inventory openInventory;
    private ItemStack cursor;

    public Player(CraftServer server, String name, boolean playedBefore) {
        this.server = server;
        this.name = name;
        this.playedBefore = playedBefore;
        this.inventory = new Inventory(this, InventoryType.PLAYER.getDefaultSize(), name, InventoryType.PLAYER);
    }

    /** Prints a line that this player sees. */
    public void print(String line) {
        server.getOut().println(name + ": " + line);
    }

    @Override
    public void sendMessage(String message) {
        print(message);
    }

    public Spigot spigot() {
        return spigot;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("times " + fadeIn + " " + stay + " " + fadeOut);
        print("title " + title);
        print("subtitle " + subtitle);
    }

    public String getName() {
        return name;
    }

    /** The offline-mode UUID of the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean isOp() {
        return server.isOp(name);
    }

    /** An op has every permission, anyone else none. */
    public boolean hasPermission(String permission) {
        return isOp();
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /** The top inventory of the open view: the opened inventory, else the player's own. */
    public Inventory getOpenInventory() {
        return openInventory != null ? openInventory : inventory;
    }

    /** Closes the open inventory, then opens this one. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        print("opened " + inventory);
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed == null)
            return;
        openInventory = null;
        server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        print("closed " + closed.getTitle());
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        this.cursor = item;
    }

    public InetSocketAddress getAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    public World getWorld() {
        return server.getWorld();
    }

    public WeatherType getPlayerWeather() {
        return null;
    }

    public GameMode getGameMode() {
        return GameMode.SURVIVAL;
    }

    public double getHealth() {
        return 20;
    }

    public int getLevel() {
        return 0;
    }

    public int getTotalExperience() {
        return 0;
    }

    /** Experience needed for the next level, as the game counts it. */
    public int getExpToLevel() {
        int level = getLevel();
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }
}
