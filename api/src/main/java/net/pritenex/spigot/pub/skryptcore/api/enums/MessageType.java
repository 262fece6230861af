/*
 * Message kinds passed to ChatAPI.sendMessage; PLAYER is the only one.
 */
package net.pritenex.spigot.pub.skryptcore.api.enums;

public enum MessageType {
	PLAYER
}
