/*
 * Wraps a Bukkit ItemStack behind a version-independent interface of typed setters and getters
 * addressed by string keys, with fromBukkit picking the implementation class for the running
 * server version. The convenience overloads fill in defaults and all end in fromBukkit(ItemStack),
 * while toBukkit hands the result back as a Bukkit ItemStack.
 */
package net.pritenex.spigot.pub.skryptcore.api.itemstack;

import net.pritenex.spigot.pub.skryptcore.PritenexCoreAPI;
import net.pritenex.spigot.pub.skryptcore.api.enums.ServerVersion;
import net.pritenex.spigot.pub.skryptcore.api.exceptions.OutdatedVersionException;
import net.pritenex.spigot.pub.skryptcore.api.exceptions.UnsupportedVersionException;
import net.pritenex.spigot.pub.skryptcore.api.itemstack.versions.BetterItemStack_1_11_R1;
import net.pritenex.spigot.pub.skryptcore.api.itemstack.versions.BetterItemStack_1_12_R1;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface BetterItemStack {
	
	public static BetterItemStack fromBukkit(Material material) throws UnsupportedVersionException, OutdatedVersionException {
		// Defaults the amount to 1.
		return fromBukkit(material, 1);
	}
	
	public static BetterItemStack fromBukkit(Material material, int amount) throws UnsupportedVersionException, OutdatedVersionException {
		// Defaults the durability to 0.
		return fromBukkit(material, amount, (short) 0);
	}
	
	public static BetterItemStack fromBukkit(Material material, int amount, short durability) throws UnsupportedVersionException, OutdatedVersionException {
		return fromBukkit(new ItemStack(material, amount, durability));
	}
	
	public static BetterItemStack fromBukkit(ItemStack item) throws UnsupportedVersionException, OutdatedVersionException {
		// Only V_1_11_R1 and V_1_12_R1 have implementations; any other non-null version throws
		// OutdatedVersionException, and a null version throws UnsupportedVersionException.
		ServerVersion version = PritenexCoreAPI.getVersion();
		if(version == ServerVersion.V_1_11_R1)
			return new BetterItemStack_1_11_R1(item);
		if(version == ServerVersion.V_1_12_R1)
			return new BetterItemStack_1_12_R1(item);
		
		if(version != null) {
			throw new OutdatedVersionException();
		} else {
			throw new UnsupportedVersionException();
		}
	}
	
	public ItemStack toBukkit();
	
	/**
	 * One setter per value type, each under a string key; the getters below read the same types
	 * back by key.
	 */
	public void setByte(String key, byte value);
	public void setByteArray(String key, byte[] value);
	public void setInt(String key, int value);
	public void setIntArray(String key, int[] value);
	public void setFloat(String key, float value);
	public void setDouble(String key, double value);
	public void setShort(String key, short value);
	public void setLong(String key, long value);
	public void setString(String key, String value);
	public void setBoolean(String key, boolean value);
	
	/**
	 * Each getter declares NullPointerException in its signature; when it is thrown is left to the
	 * version implementation.
	 */
	public byte getByte(String key) throws NullPointerException;
	public byte[] getByteArray(String key) throws NullPointerException;
	public int getInt(String key) throws NullPointerException;
	public int[] getIntArray(String key) throws NullPointerException;
	public float getFloat(String key) throws NullPointerException;
	public double getDouble(String key) throws NullPointerException;
	public short getShort(String key) throws NullPointerException;
	public long getLong(String key) throws NullPointerException;
	public String getString(String key) throws NullPointerException;
	public boolean getBoolean(String key) throws NullPointerException;
	
}
