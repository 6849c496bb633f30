// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static final CommandSender console = new CommandSender("console");

    public static CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Ignores the owner, which Bukkit keeps as the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
