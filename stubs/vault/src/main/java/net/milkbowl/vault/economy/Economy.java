// Stand-in for Vault's economy API (no registry serves it): the balance the plug-ins read.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    double getBalance(Player player);
}
