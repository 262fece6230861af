package net.pritenex.spigot.pub.screentext.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.pritenex.spigot.pub.screentext.ScreenText;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;

public class Commands implements CommandExecutor {

	private ScreenText main;

	public Commands(ScreenText instance) {
		main = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// only in-game commands
		if (sender instanceof Player) {
			// let's get the sender
			Player player = (Player) sender;

			// /SCREENTEXT COMMANDS:

			// if it's a player and has permissions then...
			if ((player.hasPermission("screentext.use") || player.isOp())) {

				// /screentext or /st only
				if ((cmd.getName().equalsIgnoreCase("screentext") || cmd.getName().equalsIgnoreCase("st"))) {
					// /screentext
					if (args.length == 0) {
						// information as to what the plugin is and includes
						PluginDescriptionFile pdf = main.getDescription();
						player.sendMessage(ChatColor.DARK_AQUA + "-------- " + ChatColor.DARK_RED + pdf.getName()
								+ ChatColor.DARK_AQUA + " --------");
						player.sendMessage(ChatColor.DARK_AQUA + "Version: " + ChatColor.DARK_RED + pdf.getVersion());
						player.sendMessage(ChatColor.DARK_AQUA + "Author:  " + ChatColor.DARK_RED + pdf.getAuthors().get(0));
						player.sendMessage(ChatColor.DARK_AQUA + "Website: " + ChatColor.DARK_RED + pdf.getWebsite());
						player.sendMessage(ChatColor.DARK_AQUA + "-------- " + ChatColor.DARK_RED + pdf.getName()
								+ ChatColor.DARK_AQUA + " --------");
					}
					// any parameters => announcement
					if (args.length > 0) {
						// if announcements are enabled
						if (main.getConfig().getBoolean("announcements.enable")) {
							// Make a new string builder
							StringBuilder sb = new StringBuilder();

							// Loop over every argument
							for (String string : args) {
								// Append each object to the string builder
								sb.append(string).append(" ");
							}

							String subtitle = sb.toString().trim();

							// we want it more easy to retrieve from config
							String title = main.getConfig().getString("announcements.message.title");
							int fadeIn = main.getConfig().getInt("announcements.message.fadeIn");
							int duration = main.getConfig().getInt("announcements.message.duration");
							int fadeOut = main.getConfig().getInt("announcements.message.fadeOut");
							// if none of them is empty
							if (title != null && !title.isEmpty() && duration != 0) {
								// because we need to execute actions outside OUR plugin
								ConsoleCommandSender console = main.getServer().getConsoleSender();
								Collection<? extends Player> players = main.getServer().getOnlinePlayers();
								// send the announcement to every online player
								for (Player p : players) {
									String cmdTitle = "title " + p.getName() + " title {\"text\":\""
											+ escapeJson(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&',
											main.translateVariables(p, title))) + "\"}";
									String cmdSubtitle = "title " + p.getName() + " subtitle {\"text\":\""
											+ escapeJson(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&',
											main.translateVariables(p, subtitle))) + "\"}";
									String cmdTimes = "title " + p.getName() + " times " + fadeIn + " " + duration + " "
											+ fadeOut;
									main.getServer().dispatchCommand(console, cmdTimes);
									main.getServer().dispatchCommand(console, cmdTitle);
									main.getServer().dispatchCommand(console, cmdSubtitle);
								}
							}
						}
					}
				}
			}

			// COMMANDS SET IN CONFIG.YML:

			// if commands is enabled
			if (main.getConfig().getBoolean("commands.enable")) {
				// retrieve the config commands
				Set<String> commands = main.getConfig().getConfigurationSection("commands.commands")
						.getKeys(false);
				// for each Command from commands...
				for (String command : commands) {
					// retrieve the list of commands because there may be more of them than 1
					List<String> cmds = main.getConfig().getStringList(
							"commands.commands." + command + ".commands"
					);
					// if the command exists
					if (cmds.contains(cmd.getName().toLowerCase())) {
						// check for executor-specific only permission node
						if (player.hasPermission(main.getConfig().getString(
								"commands.commands." + command + ".permission"))) {

							// retrieve message section
							ConfigurationSection section = main.getConfig().getConfigurationSection(
									"commands.commands." + command + ".messages");
							// list all keys for randomization
							Set<String> messages = section.getKeys(false);
							// choose randomly
							Random rand = new Random();
							int num = rand.nextInt(messages.size());
							List<String> messagesList = new ArrayList<>(messages);
							// this is the random message in a temporary string
							ConfigurationSection message = section.getConfigurationSection(messagesList.get(num));
							// because we need to execute actions outside OUR plugin
							ConsoleCommandSender console = main.getServer().getConsoleSender();
							// get message
							// if any variables are present, translate them first
							String title = net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&',
									main.translateVariables(player, message.getString("title")));
							String subtitle = net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&',
									main.translateVariables(player, message.getString("message")));
							int fadeIn = message.getInt("fadeIn");
							int duration = message.getInt("duration");
							int fadeOut = message.getInt("fadeOut");
							// construct commands
							String cmdTitle = "title " + player.getName() + " title {\"text\":\"" + escapeJson(title) + "\"}";
							String cmdSubtitle = "title " + player.getName() + " subtitle {\"text\":\"" + escapeJson(subtitle) + "\"}";
							String cmdTimes = "title " + player.getName() + " times " + fadeIn + " " + duration + " " + fadeOut;
							// and now we finally send it
							main.getServer().dispatchCommand(console, cmdTimes);
							main.getServer().dispatchCommand(console, cmdTitle);
							main.getServer().dispatchCommand(console, cmdSubtitle);
						}
						break;
					}
				}
			}
		}
		return true;
	}

	public static String escapeJson(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
