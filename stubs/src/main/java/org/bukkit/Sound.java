// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_OPEN, BLOCK_NOTE_BLOCK_BASS
}
