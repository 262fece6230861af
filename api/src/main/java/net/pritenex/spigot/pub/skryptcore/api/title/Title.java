package net.pritenex.spigot.pub.skryptcore.api.title;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Title {

	private final String title;
	private final String subtitle;

	public Title(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * Shows the title to every online player, fading in for half a second, staying 3.5 seconds and
	 * fading out for one.
	 */
	public void sendToPlayer() {
		for (Player player : Bukkit.getOnlinePlayers())
			player.sendTitle(title, subtitle, 10, 70, 20);
	}
}
