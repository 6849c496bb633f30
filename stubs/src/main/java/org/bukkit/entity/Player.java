// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
    private boolean op;

    public Player(String name) {
        super(name);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /**
     * Answers with op status alone, ignoring the permission name Bukkit checks.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return new Location();
    }

    public void openInventory(Inventory inventory) {
        sendMessage("opens " + inventory);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }
}
