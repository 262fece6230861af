package net.pritenex.spigot.pub.screentext;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;
import net.pritenex.spigot.pub.screentext.command.Commands;
import net.pritenex.spigot.pub.screentext.command.CustomCommand;
import net.pritenex.spigot.pub.screentext.commands.ScreenTextCommand;
import net.pritenex.spigot.pub.screentext.listener.PlayerListener;
import net.pritenex.spigot.pub.skryptcore.api.command.Command;
import net.pritenex.spigot.pub.skryptcore.api.command.CommandAPI;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class ScreenText extends JavaPlugin {

	Economy economy = null;

	public void onEnable() {
		saveDefaultConfig();
		// hook into Vault's economy if it's here
		setupEconomy();
		// let's register events
		registerEvents();
		// let's register commands
		registerCommands();
		// let's register custom commands
		registerCustomCommands();
	}

	private boolean setupEconomy() {
		// check if Vault is here
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		// get it from service
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		economy = rsp.getProvider();
		return economy != null;
	}

	private void registerCommands() {
		// register /screentext
		getCommand("screentext").setExecutor(new Commands(this));
		// register /st (alias for /screentext)
		getCommand("st").setExecutor(new Commands(this));
		// register ScreenTextCommand: /screentext and /st stay with Commands, its alias /announce reaches it
		CommandAPI.register(new Command[]{new ScreenTextCommand("screentext")});
	}

	private CommandMap cmap;

	private CommandMap getCommandMap() {
		return cmap;
	}

	/**
	 * Register custom commands mentioned in config.
	 */
	private void registerCustomCommands() {
		try {
			// we only need a commandmap so nevermind the access modifiers
			Field field = getCraftbukkitClass("CraftServer").getDeclaredField("commandMap");
			// need this for making it accessible
			field.setAccessible(true);
			// command map obviously...
			cmap = (CommandMap) field.get(getServer());
			// register only if it's enabled in the config
			if (getConfig().getBoolean("commands.enable")) {
				// get all commands listed in config
				// they should be SomeName1, SomeName2 ...
				Set<String> commands = getConfig().getConfigurationSection("commands.commands")
						.getKeys(false);
				// for each Command from commands...
				for (String command : commands) {
					// get the section after them from the config
					ConfigurationSection section = getConfig().getConfigurationSection(
							"commands.commands." + command);
					// get all commands that executor is responsible for
					List<String> cmds = section.getStringList("commands");
					// for each possible command of executor...
					for (String cmd : cmds) {
						// create a new Bukkit CustomCommand
						CustomCommand cc = new CustomCommand(cmd);
						// register it so that others can use it
						cmap.register("", cc);
						// set its executor
						cc.setExecutor(new Commands(this));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Register events.
	 */
	private void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerListener(this), this);
	}

	public boolean useVault() {
		// check if Vault is here
		PluginManager pm = getServer().getPluginManager();
		return pm.getPlugin("Vault") != null;
	}

	public Economy getEconomy() {
		return economy;
	}

	/**
	 * Replaces possible variables with ones appropriate to the player.
	 * @param player the player
	 * @param string the String
	 * @return String with replaced variables
     */
	public String translateVariables(Player player, String string) {
		string = string.replaceAll("%player%", player.getName())
				.replaceAll("%playername%", player.getName())
				.replaceAll("%exp%", Integer.toString(player.getTotalExperience()))
				.replaceAll("%experience%", Integer.toString(player.getTotalExperience()))
				.replaceAll("%lvl%", Integer.toString(player.getLevel()))
				.replaceAll("%level%", Integer.toString(player.getLevel()))
				.replaceAll("%expToNextLevel%", Integer.toString(player.getExpToLevel()))
				.replaceAll("%playerip%", player.getAddress().getAddress().getHostAddress())
				.replaceAll("%serverip%", this.getServer().getIp())
				.replaceAll("%health%", Double.toString(player.getHealth()))
				.replaceAll("%gamemode%", player.getGameMode().toString())
				.replaceAll("%gm%", player.getGameMode().toString())
				.replaceAll("%playerweather%", getPlayerWeather(player))
				.replaceAll("%weather%", getWeather(player));
		if (useVault() && getEconomy() != null) {
			string = string.replaceAll("%money%", Double.toString(getEconomy().getBalance(player)))
					.replaceAll("%balance%", Double.toString(getEconomy().getBalance(player)));
		}
		return string;
	}

	public String getPlayerWeather(Player player) {
		return player.getPlayerWeather() != null ? player.getPlayerWeather().toString() : "None";
	}

	public String getWeather(Player player) {
		World world = player.getWorld();
		return world.hasStorm() ? "Raining / Snowing" : " Sunny";
	}

	/**
	 * This I'll need for custom commands.
	 * @param cbClassString craftbukkit class
     * @return the craftbukkit class of the running server version
     * @throws ClassNotFoundException if the class can't be found
     */
	private Class<?> getCraftbukkitClass(String cbClassString) throws ClassNotFoundException {
		// get version info
		String version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3] + ".";
		// construct class name
		String name = "org.bukkit.craftbukkit." + version + cbClassString;
		// get the class
		Class<?> cbClass = Class.forName(name);
		return cbClass;
	}

}
