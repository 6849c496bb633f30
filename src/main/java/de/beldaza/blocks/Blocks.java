/*
 * Bukkit plugin that handles the /blocks command by opening a one-row inventory holding nine full
 * stacks of building blocks, each with a colored display name. onEnable registers this class as
 * the command's executor, so each /blocks call runs onCommand. Only players with the system.blocks
 * permission who give no arguments can open it. The shared times map enforces a 30-second cooldown
 * per player name. Every other case sends a message, and players also hear a bass note.
 */
package de.beldaza.blocks;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Blocks extends JavaPlugin implements CommandExecutor {

    /**
     * Maps a player name to the epoch second of that player's last successful opening. It is read
     * and written only in onCommand, and entries are only ever added or overwritten.
     */
    public Map<String, Long> times = new HashMap<>();

    public static String CONSOLE_PREFIX = "§cBlocks §8| ";
    public static String PREFIX = "§c§lBLOCKS §8» ";
    public static String TITLE = "§c§lBLOCKS";

    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(CONSOLE_PREFIX + "§7Das §6Plugin §7wurde §berfolgreich §agestartet§8.");
        // This routes /blocks to onCommand below, and the command must be declared in the plugin
        // description for getCommand to find it.
        getCommand("blocks").setExecutor(this);

    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(CONSOLE_PREFIX + "§7Das §6Plugin §7wurde §berfolgreich §cbeendet§8.");

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {

            Player p = (Player) sender;


            if (p.hasPermission("system.blocks")) {

                if (args.length == 0) {

                    // Seconds come from integer division, so fractions are dropped. For example,
                    // if lastTime is 100, a call at 129 gives 29 and is refused, while a call at
                    // 130 gives 30 and opens the inventory.
                    Long aktTime = System.currentTimeMillis() / 1000;
                    Long lastTime = times.get(p.getName());

                    if (lastTime == null || aktTime - lastTime >= 30) {


                        // A null holder and nine slots give one unowned row, which slots 0 to 8
                        // below fill exactly.
                        Inventory i = Bukkit.createInventory(null, 9, TITLE);

                        // The time is stored only on this success path, so refused attempts never
                        // restart the cooldown.
                        times.put(p.getName(),aktTime);

                        // Each block below follows the same steps: a new stack of 64, a display
                        // name set through its meta, and the next slot. The item and itemMeta
                        // variables are reused each time.
                        ItemStack item = new ItemStack(Material.GRASS_BLOCK);
                        item.setAmount(64);
                        ItemMeta itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§aGRASS");
                        // getItemMeta returns a copy, so the name only takes effect once it is
                        // written back here.
                        item.setItemMeta(itemMeta);
                        i.setItem(0, item);

                        item = new ItemStack(Material.DIRT);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§6ERDE");
                        item.setItemMeta(itemMeta);
                        i.setItem(1, item);

                        item = new ItemStack(Material.STONE);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§7STEIN");
                        item.setItemMeta(itemMeta);
                        i.setItem(2, item);

                        item = new ItemStack(Material.COBBLESTONE);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§8BRUCHSTEIN");
                        item.setItemMeta(itemMeta);
                        i.setItem(3, item);

                        item = new ItemStack(Material.OAK_LOG);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§6HOLZSTAMM");
                        item.setItemMeta(itemMeta);
                        i.setItem(4, item);

                        item = new ItemStack(Material.QUARTZ_BLOCK);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§fQUARTZ §fBLOCK");
                        item.setItemMeta(itemMeta);
                        i.setItem(5, item);

                        item = new ItemStack(Material.SAND);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§eSAND");
                        item.setItemMeta(itemMeta);
                        i.setItem(6, item);

                        item = new ItemStack(Material.SANDSTONE);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§6SANDSTEIN");
                        item.setItemMeta(itemMeta);
                        i.setItem(7, item);

                        item = new ItemStack(Material.RED_SANDSTONE);
                        item.setAmount(64);
                        itemMeta = item.getItemMeta();
                        itemMeta.setDisplayName("§cROTER §6SANDSTEIN");
                        item.setItemMeta(itemMeta);
                        i.setItem(8, item);


                        p.openInventory(i);
                        p.playSound(p.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1);

                    } else {
                        // The wait shown is always 30, not the seconds left.
                        p.sendMessage(PREFIX + "§7Warte bitte §c30 §7Sekunden§8.");
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1, 1);
                        return true;
                    }
                } else {
                    // Any arguments give this usage hint and leave the cooldown untouched.
                    p.sendMessage(PREFIX + "§7Bitte benutze §8/§cblocks");
                    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1, 1);

                }

            } else {
                p.sendMessage(PREFIX + "§7Du hast nicht §cgenügend §7Rechte um dies zu tun§8.");
                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1, 1);
            }


        } else {
            // Non-player senders, such as the console, cannot open inventories.
            sender.sendMessage(CONSOLE_PREFIX + "§7Du bist §ckein §7Spieler§8.");
        }
        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }

}
