/*
 * Server versions that PritenexCoreAPI.getVersion matches against the server class's package name.
 */
package net.pritenex.spigot.pub.skryptcore.api.enums;

public enum ServerVersion {
	V_1_11_R1, V_1_12_R1
}
