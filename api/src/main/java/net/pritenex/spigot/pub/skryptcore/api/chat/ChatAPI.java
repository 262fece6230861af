package net.pritenex.spigot.pub.skryptcore.api.chat;

import net.pritenex.spigot.pub.skryptcore.api.enums.MessageType;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatAPI {

	/**
	 * Sends the message, with '&' colour codes translated, to each given player.
	 */
	public static void sendMessage(MessageType type, String message, Player... players) {
		for (Player player : players)
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
}
