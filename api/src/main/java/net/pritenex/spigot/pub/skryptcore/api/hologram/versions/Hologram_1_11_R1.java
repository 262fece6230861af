/*
 * Shows floating lines of text to chosen players by building one invisible, gravity-free armor
 * stand per line, stacked downward from a location, and sending them as spawn packets; hiding
 * sends destroy packets. Every text change goes through create(), which first hides the hologram
 * from all current viewers and then rebuilds the stands, so callers must call show again after
 * editing text. The players list records who holds the current stands and is what hide() walks.
 * Each show call also schedules a HologramShowDuration task on the core plugin's scheduler.
 */
package net.pritenex.spigot.pub.skryptcore.api.hologram.versions;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.server.v1_11_R1.EntityArmorStand;
import net.minecraft.server.v1_11_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_11_R1.PacketPlayOutSpawnEntityLiving;
import net.pritenex.spigot.pub.skryptcore.PritenexCoreAPI;
import net.pritenex.spigot.pub.skryptcore.api.hologram.Hologram;
import net.pritenex.spigot.pub.skryptcore.api.hologram.HologramAPI;
import net.pritenex.spigot.pub.skryptcore.api.hologram.task.HologramShowDuration;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_11_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Hologram_1_11_R1 implements Hologram {

	/**
	 * Vertical gap in blocks between lines; create places each line this far below the one before.
	 */
	private final double LINE_HEIGHT = 0.25;
	private int id = 0;
	private Location location;
	private ArrayList<String> text;
	/**
	 * Armor stands keyed by line index, 0 for the top line, rebuilt from scratch by every create
	 * call.
	 */
	private HashMap<Integer, EntityArmorStand> entities;
	/**
	 * Players who were sent spawn packets and not yet hidden; both hide methods consult it.
	 */
	private ArrayList<Player> players;
	
	public Hologram_1_11_R1(int id, Location location, ArrayList<String> text) {
		this.id = id;
		this.location = location;
		// The list is kept as given, with no & color translation, and later edits change it in
		// place.
		this.text = text;
		this.entities = new HashMap<Integer, EntityArmorStand>();
		this.players = new ArrayList<Player>();
		
		// Builds the stands only; nobody sees them until show is called.
		create();
	}

	@Override
	public void setText(String... text) {
		// Replaces the content in place, translating & color codes per line, then rebuilds the
		// stands.
		this.text.clear();
		for(String line : text)
			this.text.add(ChatColor.translateAlternateColorCodes('&', line));
		this.create();
	}

	@Override
	public void setText(ArrayList<String> text) {
		// Unlike the varargs form, this adopts the list itself and leaves & codes untranslated.
		this.text = text;
		this.create();
	}

	@Override
	public void addText(String... text) {
		for(String line : text)
			this.text.add(ChatColor.translateAlternateColorCodes('&', line));
		this.create();
	}
	
	@Override
	public void addText(ArrayList<String> text) {
		this.text.addAll(text.stream().map(line -> ChatColor.translateAlternateColorCodes('&', line)).collect(Collectors.toList()));
		this.create();
	}

	@Override
	public void removeText(int... lines) {
		// Indices are applied in order against the shrinking list, so later ones shift: removing 0
		// then 1 from [a, b, c] removes a, then c, leaving [b]. Indices at or past the current
		// size are skipped.
		for(int line : lines) {
			if(line < this.text.size())
				this.text.remove(line);
		}
		this.create();
	}

	@Override
	public void show() {
		Bukkit.getOnlinePlayers().forEach(player -> show(player));
	}

	@Override
	public void show(float duration) {
		for(Player player : Bukkit.getOnlinePlayers()) {
			this.show(duration, player);
		}
	}

	@Override
	public void show(Player... players) {
		this.show(0.0f, players);
	}

	@Override
	public void show(float duration, Player... players) {
		// Each player is recorded as a viewer and sent one spawn packet per line stand.
		for(Player player : players) {
			this.players.add(player);
			for(Map.Entry<Integer, EntityArmorStand> entity : this.entities.entrySet()) {
				PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(entity.getValue());
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
			}
		}
		
		// One task per call, after all players are handled: a duration of 0 runs it on the next
		// tick, otherwise seconds become ticks at 20 per second, so 2.5 gives 50.
		HologramShowDuration task = new HologramShowDuration(this);
		if(duration == 0.0f)
			Bukkit.getScheduler().scheduleSyncDelayedTask(PritenexCoreAPI.getInstance(), task);
		else
			Bukkit.getScheduler().scheduleSyncDelayedTask(PritenexCoreAPI.getInstance(), task, (long) (duration * 20));
	}

	@Override
	public void hide() {
		// iterate over a copy, hide(Player...) removes from this.players
		for(Player player : new ArrayList<Player>(this.players)) {
			this.hide(player);
		}
	}

	@Override
	public void hide(Player... players) {
		for(Player player : players) {
			// Destroy packets go only to recorded viewers; the removal below runs either way.
			if(this.players.contains(player)) {
			for(Map.Entry<Integer, EntityArmorStand> entity : this.entities.entrySet()) {
				PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(entity.getValue().getId());
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
				}
			}
			this.players.remove(player);
		}
	}

	@Override
	public int getID() {
		return this.id;
	}

	@Override
	public void delete() {
		// Hides from all viewers before removing this id through HologramAPI.get(); a
		// ConcurrentModificationException from either step is swallowed.
		try {
			this.hide();
			HologramAPI.get().remove(Integer.valueOf(this.id));
		} catch(ConcurrentModificationException e) {
		}
	}

	private void create() {
		// The old stands leave their viewers, who see the new lines once shown again.
		this.hide();
		this.entities.clear();
		int lineNo = 0;
		for(String line : this.text) {
			EntityArmorStand entity = new EntityArmorStand(((CraftWorld) this.location.getWorld()).getHandle(), this.location.getX(), this.location.getY(), this.location.getZ());
			entity.setCustomName(line);
			entity.setCustomNameVisible(true);
			entity.setInvisible(true);
			entity.setNoGravity(true);

			this.entities.put(lineNo, entity);
			// The constructor's Location is moved down per line and restored after the loop: three
			// lines at y = 70 give stands at 70, 69.75 and 69.5, the location ends at 69.25, and
			// the add below returns it to 70.
			this.location.subtract(0, this.LINE_HEIGHT, 0);
			lineNo++;
		}
		this.location.add(0, lineNo * this.LINE_HEIGHT, 0);
	}

}
