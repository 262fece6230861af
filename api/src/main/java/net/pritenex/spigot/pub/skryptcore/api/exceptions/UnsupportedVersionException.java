package net.pritenex.spigot.pub.skryptcore.api.exceptions;

/**
 * Thrown where the running server version has no implementation.
 */
public class UnsupportedVersionException extends Exception {
}
