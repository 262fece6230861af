// Stand-in for the server's command map: the first command to take a label keeps it; every command stays
// reachable as prefix:label.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandMap {

    private final Map<String, Command> commands = new HashMap<>();

    public void register(String fallbackPrefix, Command command) {
        List<String> labels = new ArrayList<>(command.getAliases());
        labels.add(0, command.getName());
        for (String label : labels) {
            commands.putIfAbsent(label.toLowerCase(), command);
            commands.putIfAbsent((fallbackPrefix + ":" + label).toLowerCase(), command);
        }
    }

    public Command getCommand(String label) {
        return commands.get(label.toLowerCase());
    }

    /** Runs the command line (without '/'); false when no command has its label. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null)
            return false;
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
