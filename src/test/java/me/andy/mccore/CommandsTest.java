/*
 * Runs the mccore, mcstats and mctop commands through the Host's server and checks the exact lines
 * each source receives, along with tab completion and addon hooks. JUnit builds a new test
 * instance, and so a new Host, for each test. Host.run returns only the lines sent during that one
 * command, so output from setup commands never reaches an assertion. The figures follow the
 * shipped settings, under which level 1 needs 1122 XP, level 2 needs 1224 and level 3 needs 1326.
 */
package me.andy.mccore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Jobs 1-9 and 15: the commands through the real command tree. */
class CommandsTest {
    private final Host host = new Host();

    @Test
    void usageNeedsPermissionThree() {
        // A null player runs the command as the console and sees the usage line; a level 2 player
        // gets the dispatcher's unknown-command error, while level 3 is enough to get the one
        // usage line.
        assertEquals(List.of("McCore Admin. Use /mccore <xp|level|reset|reload|playername>."), host.run(null, "mccore"));
        assertEquals(List.of("[error] Unknown or incomplete command"), host.run(host.join("UsageLow", 2), "mccore"));
        assertEquals(1, host.run(host.join("UsageOp", 3), "mccore").size());
    }

    @Test
    void reloadRereadsFilesAndRunsEveryListener() {
        List<String> ran = new ArrayList<>();
        // The throwing listener is registered first, so the later one still running shows a
        // failing listener does not stop the rest.
        Mccore.registerReloadListener(server -> { throw new IllegalStateException("broken addon"); });
        Mccore.registerReloadListener(server -> ran.add("second"));
        class_3222 p = host.join("Reloader", 0);
        // edit runs /mccore reload itself, which is what fills ran and applies the new heading
        // before the asserts.
        String old = host.edit("formatting.toml", "--- %player%'s Skills ---", "Edited %player%");
        try {
            assertEquals(List.of("second"), ran);
            assertEquals("Edited Reloader", host.run(p, "mcstats").get(0));
            assertEquals(List.of("§aMcCore & Addons: Configuration reloaded!"), host.run(null, "mccore reload"));
        } finally {
            // Restoring reloads too, so the shipped heading is back for later tests.
            host.restore("formatting.toml", old);
        }
    }

    @Test
    void xpGiveTakeAndErrors() {
        class_3222 op = host.join("XpOp", 4), p = host.join("XpTarget", 0);
        assertEquals(List.of("Changed xp of XpTarget."), host.run(op, "mccore xp XpTarget give mining 500"));
        assertEquals(500.0, Host.xp(p));
        // Taking 800 from 500 stops at 0 XP and leaves the level at 1.
        host.run(null, "mccore xp XpTarget take mining 800");
        assertEquals(0.0, Host.xp(p));
        assertEquals(1, Host.level(p, true));
        assertEquals(List.of("[error] Unknown skill ID."), host.run(op, "mccore xp XpTarget give cooking 5"));
        assertEquals(List.of("[error] No player was found"), host.run(op, "mccore xp Nobody give mining 5"));
        // The amount argument has a lower bound of 0.0, so a negative value is refused with the
        // parser's message.
        assertTrue(host.run(op, "mccore xp XpTarget give mining -5").get(0).contains("must not be less than 0.0"));
    }

    @Test
    void levelGiveTakeFloorsAtOneAndClearsXp() {
        class_3222 p = host.join("LevelTarget", 0);
        host.run(null, "mccore xp LevelTarget give mining 100");
        // Adding levels drops the 100 XP held before, leaving level 4 with 0 XP.
        host.run(null, "mccore level LevelTarget give mining 3");
        assertEquals(4, Host.level(p, true));
        assertEquals(0.0, Host.xp(p));
        // Taking 10 levels from level 4 floors at 1.
        host.run(null, "mccore level LevelTarget take mining 10");
        assertEquals(1, Host.level(p, true));
    }

    @Test
    void resetBySkillByPlayerAndBoth() {
        class_3222 op = host.join("ResetOp", 4), a = host.join("ResetA", 0), b = host.join("ResetB", 0);
        host.run(null, "mccore level ResetA give mining 4");
        host.run(null, "mccore level ResetB give mining 4");
        assertTrue(host.run(op, "mccore reset mining").contains("Reset mining for every online player."));
        // Both players were at level 5; a sum of 2 means both are back at level 1.
        assertEquals(1, Host.level(a, true) + Host.level(b, true) - 1);
        host.run(null, "mccore level ResetA give fishing 2");
        host.run(null, "mccore level ResetA give mining 2");
        host.run(null, "mccore reset ResetA");
        // Naming only the player resets every skill, so Mining and Fishing at level 1 each sum to
        // 2.
        assertEquals(2, Host.level(a, true) + Host.level(a, false));
        host.run(null, "mccore level ResetB give fishing 2");
        assertEquals(List.of("Reset fishing of ResetB."), host.run(op, "mccore reset ResetB fishing"));
        assertEquals(1, Host.level(b, false));
    }

    @Test
    void playerLookupOnlineOfflineAndUnknown() {
        class_3222 p = host.join("Looked", 0);
        host.run(null, "mccore xp Looked give mining 2500");
        // 2500 XP pays 1122 and 1224 to reach level 3 and leaves 154 toward its 1326; the power
        // level 4 is Mining's 3 plus Fishing's 1.
        assertEquals(List.of("--- Looked's Skills ---", "Fishing: Level 1 (0/1122 XP)", "Mining: Level 3 (154/1326 XP)", "Power Level: 4"),
                host.run(null, "mccore Looked"));
        host.server.leave(p);
        // Offline, the levels still come from saved data but the XP figures show as 0/0.
        assertEquals(List.of("--- Looked's Skills ---", "Fishing: Level 1 (0/0 XP)", "Mining: Level 3 (0/0 XP)", "Power Level: 4"),
                host.run(null, "mccore Looked"));
        assertEquals(List.of("[error] Player not found: Nobody"), host.run(null, "mccore Nobody"));
        // The failed lookup of Nobody leaves no entry for that name on the leaderboard.
        assertTrue(host.run(null, "mctop").stream().noneMatch(line -> line.contains("Nobody")));
    }

    @Test
    void mcstatsOverviewSuppressedInCreative() {
        class_3222 p = host.join("Creative", 0);
        host.run(null, "mccore level Creative give mining 2");
        p.setCreative(true);
        // In creative mode the overview shows every level and the power level as 0, though Mining
        // was raised to 3.
        assertEquals(List.of("--- Creative's Skills ---", "Fishing: Level 0 (0/1122 XP)", "Mining: Level 0 (0/1326 XP)", "Power Level: 0"),
                host.run(p, "mcstats"));
    }

    @Test
    void mcstatsSkillShowsBarAndAbilities() {
        class_3222 p = host.join("Detailed", 0);
        host.run(null, "mccore xp Detailed give mining 1122");
        host.run(null, "mccore xp Detailed give mining 306");
        // 1122 XP lifts Mining to level 2, then 306 of the 1224 needed is 25%, filling 5 of the 20
        // bar marks with 918 XP to go; Super Breaker is unlocked at 2 while Double Drops still
        // shows level 5.
        assertEquals(List.of("--- Mining (Detailed) ---", "Level 2 [|||||§c|||||||||||||||] 25.0%", "918 XP to the next level", "Abilities:",
                " {hover: Break stone faster for a while} §8- §aSuper Breaker §8(Unlocked)",
                " {hover: A chance of twice the ore} §8- §cDouble Drops §8(Lvl 5)"), host.run(p, "mcstats mining"));
    }

    @Test
    void mctopRanksHighestFirstWithCallersRank() {
        Host fresh = new Host();
        class_3222 low = fresh.join("TopLow", 0);
        fresh.join("TopHigh", 0);
        // 1200 XP gives Mining level 2 and 5000 gives level 4; with Fishing at 1 their power
        // levels are 3 and 5.
        fresh.run(null, "mccore xp TopLow give mining 1200");
        fresh.run(null, "mccore xp TopHigh give mining 5000");
        assertEquals(List.of("--- Mining Leaderboard ---", "#1 TopHigh - 4", "#2 TopLow - 2", "Your rank: 2"), fresh.run(low, "mctop mining"));
        // The console has no rank of its own, so the last line reads N/A; with no skill named,
        // mctop ranks by power level, the same as naming powerlevel.
        assertEquals(List.of("--- Power Level Leaderboard ---", "#1 TopHigh - 5", "#2 TopLow - 3", "Your rank: N/A"), fresh.run(null, "mctop"));
        assertEquals("#1 TopHigh - 5", fresh.run(null, "mctop powerlevel").get(1));
    }

    @Test
    void tabCompletionReachesMccoresProviders() {
        host.join("Completer", 0);
        class_2168 console = new class_2168(host.server, null, 4);
        // Completion after mctop offers the two registered skills plus powerlevel.
        assertEquals(List.of("fishing", "mining", "powerlevel"), complete(console, "mctop "));
        assertEquals(List.of("give"), complete(console, "mccore xp Completer g"));
        assertEquals(List.of("mining"), complete(console, "mcstats m"));
        assertTrue(complete(console, "mccore Compl").contains("Completer"));
    }

    private List<String> complete(class_2168 source, String input) {
        // Asks the dispatcher for completions at the end of input, waits on the future and keeps
        // only the suggested texts.
        return host.server.getDispatcher().getCompletionSuggestions(input, source).join().getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void addonSubCommandAndWorldTickListeners() {
        // Registered as Ping but reached as mccore ping, so the name is matched in lower case.
        Mccore.registerSubCommand("Ping", builder -> builder.executes(ctx -> {
            ctx.getSource().method_9226(() -> class_2561.method_43470("pong"), false);
            return 1;
        }));
        int[] ticks = {0};
        // As with reload listeners, the first tick listener throws, showing it does not stop the
        // second.
        Mccore.registerWorldTickListener(event -> { throw new IllegalStateException("broken addon"); });
        Mccore.registerWorldTickListener(event -> ticks[0] += event.getWorld() != null ? 1 : 0);
        List<String> out = new ArrayList<>();
        // The server is built after these registrations and sends console output to out, so the
        // last line is the sub-command's reply.
        MinecraftServer server = new MinecraftServer(out::add);
        server.runCommand(null, "mccore ping");
        assertEquals("pong", out.get(out.size() - 1));
        server.tick();
        server.tick();
        // Two ticks give two counts, so the listener got a non-null world each time.
        assertEquals(2, ticks[0]);
    }
}
