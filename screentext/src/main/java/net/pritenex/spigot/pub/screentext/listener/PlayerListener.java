package net.pritenex.spigot.pub.screentext.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.pritenex.spigot.pub.screentext.ScreenText;
import net.pritenex.spigot.pub.screentext.command.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

	private ScreenText main;

	public PlayerListener(ScreenText instance) {
		main = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// first join title for players' first join
		if (main.getConfig().getBoolean("firstjoin-message.enable") && !player.hasPlayedBefore()) {
			// retrieve message section
			ConfigurationSection section = main.getConfig().getConfigurationSection("firstjoin-message.messages");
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
			String title = ChatColor.translateAlternateColorCodes('&',
					main.translateVariables(player, message.getString("title")));
			String subtitle = ChatColor.translateAlternateColorCodes('&',
					main.translateVariables(player, message.getString("submessage")));
			int fadeIn = message.getInt("fadeIn");
			int duration = message.getInt("duration");
			int fadeOut = message.getInt("fadeOut");
			// construct commands
			String cmdTitle = "title " + player.getName() + " title {\"text\":\"" + Commands.escapeJson(title) + "\"}";
			String cmdSubtitle = "title " + player.getName() + " subtitle {\"text\":\"" + Commands.escapeJson(subtitle) + "\"}";
			String cmdTimes = "title " + player.getName() + " times " + fadeIn + " " + duration + " " + fadeOut;
			// and now we finally send it
			main.getServer().dispatchCommand(console, cmdTimes);
			main.getServer().dispatchCommand(console, cmdTitle);
			main.getServer().dispatchCommand(console, cmdSubtitle);
		}
		// welcome back title for players' not-first join
		if (main.getConfig().getBoolean("welcomeback-message.enable") && player.hasPlayedBefore()) {
			// retrieve message section
			ConfigurationSection section = main.getConfig().getConfigurationSection("welcomeback-message.messages");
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
			String title = ChatColor.translateAlternateColorCodes('&',
					main.translateVariables(player, message.getString("title")));
			String subtitle = ChatColor.translateAlternateColorCodes('&',
					main.translateVariables(player, message.getString("submessage")));
			int fadeIn = message.getInt("fadeIn");
			int duration = message.getInt("duration");
			int fadeOut = message.getInt("fadeOut");
			// construct commands
			String cmdTitle = "title " + player.getName() + " title {\"text\":\"" + Commands.escapeJson(title) + "\"}";
			String cmdSubtitle = "title " + player.getName() + " subtitle {\"text\":\"" + Commands.escapeJson(subtitle) + "\"}";
			String cmdTimes = "title " + player.getName() + " times " + fadeIn + " " + duration + " " + fadeOut;
			// and now we finally send it
			main.getServer().dispatchCommand(console, cmdTimes);
			main.getServer().dispatchCommand(console, cmdTitle);
			main.getServer().dispatchCommand(console, cmdSubtitle);
		}
	}

}
