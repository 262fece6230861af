package net.pritenex.spigot.pub.skryptcore.api.gui;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class InputGUI {

}
