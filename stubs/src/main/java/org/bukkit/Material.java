// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    GRASS_BLOCK, DIRT, STONE, COBBLESTONE, OAK_LOG, QUARTZ_BLOCK, SAND, SANDSTONE, RED_SANDSTONE
}
