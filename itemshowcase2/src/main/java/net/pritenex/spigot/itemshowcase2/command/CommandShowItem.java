package net.pritenex.spigot.itemshowcase2.command;

import net.pritenex.spigot.itemshowcase2.gui.GUIItemSelect;
import net.pritenex.spigot.pub.skryptcore.api.command.Command;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandShowItem extends Command {

    public CommandShowItem(String name) {
        super(name);
    }

    /**
     * Opens the item select GUI for a player; from the console nothing happens.
     */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!(sender instanceof Player))
            return false;
        GUIItemSelect.create((Player) sender).open();
        return true;
    }
}
