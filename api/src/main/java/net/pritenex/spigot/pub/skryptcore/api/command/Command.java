package net.pritenex.spigot.pub.skryptcore.api.command;

/**
 * A server command that subclasses give aliases and execute; CommandAPI registers it.
 */
public abstract class Command extends org.bukkit.command.Command {

	public Command(String name) {
		super(name);
	}
}
