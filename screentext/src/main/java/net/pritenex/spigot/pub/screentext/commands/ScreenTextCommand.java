/*
 * Registers an announcement command, also reachable as "st" and "announce". For a player holding
 * "screentext.announce", it joins the arguments into one line, translates '&' color codes, sends
 * it as a title under a dark aqua "Announcement" heading, and confirms in chat.
 */
package net.pritenex.spigot.pub.screentext.commands;

import java.util.ArrayList;
import java.util.List;

import net.pritenex.spigot.pub.skryptcore.api.chat.ChatAPI;
import net.pritenex.spigot.pub.skryptcore.api.command.Command;
import net.pritenex.spigot.pub.skryptcore.api.enums.MessageType;
import net.pritenex.spigot.pub.skryptcore.api.title.Title;
import net.pritenex.spigot.pub.skryptcore.api.title.TitleAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ScreenTextCommand extends Command {

    public ScreenTextCommand(String name) {
        super(name);
        List<String> aliases = new ArrayList<>();
        aliases.add("st");
        aliases.add("announce");
        setAliases(aliases);
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            // Non-players, players without the permission and empty argument lists all fall
            // through to return false.
            if((args.length > 0) && player.hasPermission("screentext.announce")) {
                StringBuilder sb = new StringBuilder();
                for(String arg : args) {
                    // Each argument gets a trailing space, and the trim below drops the last one,
                    // so arguments "hi" and "&aall" become "hi &aall".
                    sb.append(arg + " ");
                }
                Title title = TitleAPI.create(ChatColor.DARK_AQUA + "Announcement", ChatColor.translateAlternateColorCodes('&', sb.toString().trim()));
                title.sendToPlayer();
                ChatAPI.sendMessage(MessageType.PLAYER, "&cYou've sent an announcement to all players.", player);
                return true;
            }
        }
        return false;
    }
}
