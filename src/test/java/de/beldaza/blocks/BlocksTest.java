/*
 * Runs the Blocks plug-in inside StandInServer and checks every line it prints. Before each test,
 * System.out is pointed at a byte buffer, so messages to players and the console become strings to
 * compare; each message is printed as "[name] text". run empties that buffer, sends one command
 * line and returns what the line printed. Steve is made an operator in start and Alex is not, and
 * the tests rely on that.
 */
package de.beldaza.blocks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Map;
import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BlocksTest {
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Must come before the server is built, because the plug-in prints its start message while
        // being enabled, and the first test reads that message.
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new StandInServer(getClass().getClassLoader());
        server.command("console op Steve");
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    private String run(String line) {
        out.reset();
        server.command(line);
        return out.toString(UTF_8);
    }

    @Test
    public void enablesWithTheCommandAndDisablesOnStop() throws Exception {
        assertTrue(out.toString(UTF_8).startsWith("[console] §cBlocks §8| §7Das §6Plugin §7wurde §berfolgreich §agestartet§8.\n"));
        assertSame(server.plugin, server.plugin.getCommand("blocks").getExecutor());
        out.reset();
        // The stop line makes command return false, so the loop ends before the Steve line runs
        // and the output of onDisable is all that is printed.
        server.run(new BufferedReader(new StringReader("console stop\nSteve blocks\n")));
        assertEquals("[console] §cBlocks §8| §7Das §6Plugin §7wurde §berfolgreich §cbeendet§8.\n", out.toString(UTF_8));
    }

    @Test
    public void operatorGetsTheChest() {
        assertEquals("[Steve] opens §c§lBLOCKS\n  0: 64 GRASS_BLOCK §aGRASS\n  1: 64 DIRT §6ERDE\n  2: 64 STONE §7STEIN\n"
                + "  3: 64 COBBLESTONE §8BRUCHSTEIN\n  4: 64 OAK_LOG §6HOLZSTAMM\n  5: 64 QUARTZ_BLOCK §fQUARTZ §fBLOCK\n"
                + "  6: 64 SAND §eSAND\n  7: 64 SANDSTONE §6SANDSTEIN\n  8: 64 RED_SANDSTONE §cROTER §6SANDSTEIN\n"
                + "[Steve] sound BLOCK_CHEST_OPEN\n", run("Steve blocks"));
    }

    @Test
    public void cooldownHoldsEachPlayerThirtySeconds() {
        String chest = run("Steve blocks");
        String wait = "[Steve] §c§lBLOCKS §8» §7Warte bitte §c30 §7Sekunden§8.\n[Steve] sound BLOCK_NOTE_BLOCK_BASS\n";
        assertEquals(wait, run("Steve blocks"));
        Map<String, Long> times = ((Blocks) server.plugin).times;
        // Times are stored as seconds since the epoch. Thirty minus 29 leaves the player inside
        // the cooldown, and the assert after the next call shows that a refused call leaves the
        // stored time unchanged.
        Long lastTime = System.currentTimeMillis() / 1000 - 29;
        times.put("Steve", lastTime);
        assertEquals(wait, run("Steve blocks"));
        assertEquals(lastTime, times.get("Steve"));
        // Exactly 30 seconds ago opens the chest again, so the wait ends once 30 seconds have
        // passed.
        times.put("Steve", System.currentTimeMillis() / 1000 - 30);
        assertEquals(chest, run("Steve blocks"));
        // Alex gets his own chest although Steve's time is fresh, so the cooldown is kept per
        // player name.
        run("console op Alex");
        assertEquals(chest.replace("Steve", "Alex"), run("Alex blocks"));
    }

    @Test
    public void refusesArgumentsPlayersWithoutRightsAndTheConsole() {
        assertEquals("[Steve] §c§lBLOCKS §8» §7Bitte benutze §8/§cblocks\n[Steve] sound BLOCK_NOTE_BLOCK_BASS\n", run("Steve blocks now"));
        assertEquals("[Alex] §c§lBLOCKS §8» §7Du hast nicht §cgenügend §7Rechte um dies zu tun§8.\n[Alex] sound BLOCK_NOTE_BLOCK_BASS\n", run("Alex blocks"));
        assertEquals("[console] §cBlocks §8| §7Du bist §ckein §7Spieler§8.\n", run("console blocks"));
    }
}
