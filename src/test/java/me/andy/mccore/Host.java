package me.andy.mccore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.example.skills.ExampleSkills;

import me.andy.mccore.api.PlayerSkillHelper;

import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts stand-in servers for the tests, with McCore and the example addon loaded by the loader stand-in from a
 * config folder made afresh from the shipped defaults.
 */
final class Host {
    /**
     * Every Host and every test share this folder. It is emptied once when the class loads, so the
     * defaults are written afresh. Only plain files are deleted.
     */
    static final Path CONFIG = Path.of("config");
    final List<String> console = new ArrayList<>();
    final MinecraftServer server;

    static {
        try (var files = Files.exists(CONFIG) ? Files.list(CONFIG) : java.util.stream.Stream.<Path>empty()) {
            for (Path file : files.toList()) Files.delete(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Host() {
        server = new MinecraftServer(console::add);
    }

    class_3222 join(String name, int level) { return server.join(name, level); }

    /** Runs a command and returns what its source was sent. */
    List<String> run(class_3222 player, String command) {
        List<String> out = player == null ? console : player.received;
        // Only lines sent during this command are returned, copied so later output cannot change
        // the result.
        int before = out.size();
        server.runCommand(player, command);
        return new ArrayList<>(out.subList(before, out.size()));
    }

    void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }

    static int level(class_3222 player, boolean mining) {
        return PlayerSkillHelper.getSkillLevel(player, mining ? ExampleSkills.MINING.getID() : ExampleSkills.FISHING.getID());
    }

    static double xp(class_3222 player) {
        return PlayerSkillHelper.getSkillData(player).getSkillInstance(ExampleSkills.MINING.getID()).getCurrentXP();
    }

    static class_2338 pos(int x, int y, int z) { return new class_2338(x, y, z); }

    /** Replaces text in a config file and runs /mccore reload; returns the old content for restore. */
    String edit(String file, String from, String to) {
        try {
            String old = Files.readString(CONFIG.resolve(file));
            // Fail loudly if the text is missing. Otherwise the test would run on the defaults
            // without noticing.
            if (!old.contains(from)) throw new IllegalArgumentException(from);
            Files.writeString(CONFIG.resolve(file), old.replace(from, to));
            // Reload so the edited file takes effect before the caller goes on.
            run(null, "mccore reload");
            return old;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void restore(String file, String content) {
        try {
            Files.writeString(CONFIG.resolve(file), content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reload so the restored values are in force for the next test.
        run(null, "mccore reload");
    }
}
