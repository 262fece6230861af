/*
 * A command that hands its execution to whichever CommandExecutor was set on it, passing itself
 * along as the command.
 */
package net.pritenex.spigot.pub.screentext.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CustomCommand extends Command {

	private CommandExecutor executor;

	public CustomCommand(String name) {
		super(name);
	}

	/**
	 * Call this before the command can run, because execute uses the executor directly.
	 */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// the executor set for it runs the command
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

}
