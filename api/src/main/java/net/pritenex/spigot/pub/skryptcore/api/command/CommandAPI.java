package net.pritenex.spigot.pub.skryptcore.api.command;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;

public class CommandAPI {

	/**
	 * Registers the commands in the server's command map, without a plugin.yml. A label another
	 * command already has stays with it; the command is still reachable as pritenexcoreapi:label.
	 */
	public static void register(Command[] commands) {
		try {
			Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			field.setAccessible(true);
			CommandMap commandMap = (CommandMap) field.get(Bukkit.getServer());
			for (Command command : commands)
				commandMap.register("pritenexcoreapi", command);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}
}
