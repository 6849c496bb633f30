// Stand-in for a Bukkit server: loads one plug-in and runs the command lines it reads.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    public final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();

    public StandInServer(ClassLoader loader) throws Exception {
        String main = null;
        String section = "";
        Map<String, Command> commands = new HashMap<>();
        // Reads plugin.yml line by line rather than as YAML. Only the main value and the
        // two-space-indented names under commands are taken.
        try (BufferedReader yml = new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8))) {
            for (String line; (line = yml.readLine()) != null; ) {
                if (!line.startsWith(" ")) {
                    section = line.split(":")[0];
                }
                if (section.equals("main")) {
                    main = line.substring(5).trim();
                } else if (section.equals("commands") && line.matches("  \\S+:.*")) {
                    commands.put(line.trim().split(":")[0], new Command());
                }
            }
        }
        plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.commands.putAll(commands);
        plugin.onEnable();
    }

    public boolean command(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) {
            return true;
        }
        boolean console = words[0].equals("console");
        CommandSender sender = console ? Bukkit.getConsoleSender() : players.computeIfAbsent(words[0], Player::new);
        Command command = plugin.getCommand(words[1]);
        if (console && words[1].equals("stop")) {
            return false;
        } else if (console && words[1].equals("op") && words.length == 3) {
            players.computeIfAbsent(words[2], Player::new).setOp(true);
            sender.sendMessage("Made " + words[2] + " a server operator");
        } else if (command != null && command.getExecutor() != null) {
            // Calls the executor directly, without the permission check or usage message that
            // Bukkit's command dispatch adds.
            command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length));
        } else {
            sender.sendMessage("Unknown command: " + words[1]);
        }
        return true;
    }

    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && command(line); ) {
        }
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        new StandInServer(loader).run(new BufferedReader(new InputStreamReader(System.in)));
    }
}
