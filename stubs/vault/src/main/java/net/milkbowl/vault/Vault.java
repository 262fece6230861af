// Stand-in for the Vault plug-in: registers a map-backed Economy; the console command
// eco <player> <amount> sets a balance.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {

    private final Map<String, Double> balances = new HashMap<>();

    @Override
    public void onEnable() {
        // Here Vault itself is the Economy provider, whereas real Vault registers the economy of a
        // separate economy plug-in.
        getServer().getServicesManager().register(Economy.class, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 2)
            return false;
        balances.put(args[0].toLowerCase(), Double.parseDouble(args[1]));
        sender.sendMessage("Balance of " + args[0] + " set to " + args[1]);
        return true;
    }

    @Override
    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName().toLowerCase(), 0.0);
    }
}
