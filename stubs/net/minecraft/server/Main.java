// Stand-in for Minecraft's dedicated server start: runs the stand-in server, reading lines from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_3222;

/**
 * A plain line is a console command; "NAME: command" runs it as that player; "join NAME [permission level]",
 * "leave NAME", "tick [N]" and "stop" (or the end of input) drive the server.
 */
public final class Main {
    private Main() {}

    /**
     * Arguments are ignored here, unlike Minecraft's server, which reads options such as nogui.
     */
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("Server started. Type join NAME [level], leave NAME, NAME: command, tick [N], stop, or a console command.");
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            if (line.isBlank()) continue;
            if (words[0].equals("join") && words.length > 1) {
                server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
            } else if (words[0].equals("leave") && words.length > 1) {
                class_3222 player = server.method_3760().method_14566(words[1]);
                if (player != null) server.leave(player); else System.out.println("[error] No player " + words[1]);
            } else if (words[0].equals("tick")) {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < n; i++) server.tick();
            } else if (words[0].endsWith(":")) {
                class_3222 player = server.method_3760().method_14566(words[0].substring(0, words[0].length() - 1));
                if (player != null) server.runCommand(player, line.substring(line.indexOf(':') + 1).trim());
                else System.out.println("[error] No player " + words[0]);
            } else {
                server.runCommand(null, line.trim());
            }
        }
        server.stop();
        System.out.println("Server stopped.");
    }
}
