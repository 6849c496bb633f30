// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;

    /**
     * Bukkit's Inventory is an interface; here it is a constructible class.
     */
    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < slots.length; slot++) {
            text.append("\n  ").append(slot).append(": ").append(slots[slot]);
        }
        return text.toString();
    }
}
