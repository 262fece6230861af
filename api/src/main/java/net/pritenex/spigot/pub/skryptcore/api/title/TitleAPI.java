/*
 * Wraps a title and subtitle in a Title, ready to send.
 */
package net.pritenex.spigot.pub.skryptcore.api.title;

public class TitleAPI {

	public static Title create(String title, String subtitle) {
		return new Title(title, subtitle);
	}
}
