/*
 * A saved world state that stores no data of its own and acts as a handle to the server
 * scoreboard. get attaches the server on each retrieval, and every other method returns early or
 * an empty result while server is null. initScoreboards creates an "mc_<path>" objective per
 * registered skill plus the power-level objective. update writes one skill level and then re-sums
 * all skill objectives into the power level. The read methods rank entries by score, highest
 * first.
 */
package me.andy.mccore.data;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import me.andy.mccore.Mccore;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.SkillAPI;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.class_9011;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

public class LeaderboardManager extends class_18 {
    private static final String ID = "mccore_leaderboard";

    public static final String POWER_LEVEL_OBJECTIVE = "mc_power_level";

    private MinecraftServer server;

    public record Entry(String playerName, int level) {}

    /**
     * The codec persists no fields: decoding always yields a new instance with no server, which is
     * why get must set it.
     */
    public static final class_10741<LeaderboardManager> TYPE = new class_10741<>(
            ID,
            LeaderboardManager::new,
            Codec.unit(new LeaderboardManager()).fieldOf("data").codec(),
            class_4284.field_19212
    );

    /**
     * The state comes from the storage returned here via TYPE, created if absent, and is only
     * usable after the server field is assigned below.
     */
    public static LeaderboardManager get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        LeaderboardManager data = manager.method_17924(TYPE);
        data.server = server; // populate every time the state is retrieved
        return data;
    }


    /**
     * Only missing objectives are created, so repeated calls leave existing objectives and their
     * scores untouched. Names derive from the skill id path, e.g. "mccore:mining" becomes
     * "mc_mining". Skills sharing a path in different namespaces therefore share one objective.
     */
    public void initScoreboards() {
        if (server == null) return;
        class_269 sb = server.method_3845();

        // Power Level Scoreboard
        if (sb.method_1170(POWER_LEVEL_OBJECTIVE) == null) {
            sb.method_1168(POWER_LEVEL_OBJECTIVE,
                    class_274.field_1468,
                    class_2561.method_43470("§c§lPower Level"),
                    class_274.class_275.field_1472,
                    false,
                    null);
            Mccore.LOGGER.info("McCore: Created Power Level Scoreboard Objective.");
        }

        // Individual Skill Scoreboards
        for (ISkill skill : SkillAPI.getAllSkills().values()) {
            String objName = "mc_" + skill.getID().method_12832();
            if (sb.method_1170(objName) == null) {
                sb.method_1168(objName,
                        class_274.field_1468,
                        class_2561.method_43470("§6§l" + skill.getDisplayName() + " Level"),
                        class_274.class_275.field_1472,
                        false,
                        null);
            }
        }
    }

    private static String resolveOwnerName(class_9011 entry) {
        return entry.comp_2127();
    }

    /**
     * Entries are sorted by score descending, then cut to limit. A negative limit makes
     * Stream.limit throw IllegalArgumentException.
     */
    public List<Entry> getTopFromScoreboard(String objName, int limit) {
        if (server == null) return Collections.emptyList();
        class_269 sb = server.method_3845();
        class_266 objective = sb.method_1170(objName);
        if (objective == null) return Collections.emptyList();

        return sb.method_1184(objective).stream()
                .sorted(Comparator.comparingInt(class_9011::comp_2128).reversed())
                .limit(limit)
                .map(e -> new Entry(resolveOwnerName(e), e.comp_2128()))
                .collect(Collectors.toList());
    }

    // Returns -1 when the player is not ranked
    public int getPlayerRank(String objName, String playerName) {
        // The rank is 1-based over the descending sort, e.g. scores 40, 25 and 10 give the holder
        // of 25 rank 2. Names are compared with equals, so case must match.
        if (server == null) return -1;
        class_269 sb = server.method_3845();
        class_266 objective = sb.method_1170(objName);
        if (objective == null) return -1;

        List<class_9011> sorted = sb.method_1184(objective).stream()
                .sorted(Comparator.comparingInt(class_9011::comp_2128).reversed())
                .toList();

        for (int i = 0; i < sorted.size(); i++) {
            if (resolveOwnerName(sorted.get(i)).equals(playerName)) return i + 1;
        }
        return -1;
    }

    /**
     * A missing server, a missing objective and a real score of 0 all return 0, so callers cannot
     * tell them apart.
     */
    public int getPlayerScore(String objName, String playerName) {
        if (server == null) return 0;
        class_269 sb = server.method_3845();
        class_266 objective = sb.method_1170(objName);
        if (objective == null) return 0;
        // Read from the objective's entries, so a player with no entry gets 0 and no new score.
        return sb.method_1184(objective).stream()
                .filter(e -> resolveOwnerName(e).equals(playerName))
                .mapToInt(class_9011::comp_2128)
                .findFirst().orElse(0);
    }

    /**
     * The skill score is written before the sum so the new level counts, e.g. mining set to 5 plus
     * farming 3 gives power 8. Skills without an objective add 0. If the power objective is
     * absent, the write is skipped.
     */
    public void update(class_3222 player, class_2960 skillId, int level, double totalXp) {
        String playerName = player.method_5820();

        // Update Individual Skill Scoreboard
        setPlayerScore("mc_" + skillId.method_12832(), playerName, level);

        // Update Power Level Scoreboard (sum of all skills)
        int totalPower = 0;
        for (ISkill s : SkillAPI.getAllSkills().values()) {
            totalPower += getPlayerScore("mc_" + s.getID().method_12832(), playerName);
        }
        setPlayerScore(POWER_LEVEL_OBJECTIVE, playerName, totalPower);
    }

    /**
     * Scores are keyed by the player's name string, matching the name comparisons in the read
     * methods. Nothing is written when the objective does not exist.
     */
    public void setPlayerScore(String objName, String playerName, int score) {
        if (server == null) return;
        class_269 sb = server.method_3845();
        class_266 objective = sb.method_1170(objName);
        if (objective != null) {
            sb.method_1180(class_9015.method_55422(playerName), objective).method_55410(score);
        }
    }

    /**
     * Remove the scoreboard objective for the given skill.
     */
    public void clearSkill(class_2960 skillId) {
        // Removing the objective drops every player's score for that skill. Power-level totals are
        // not recalculated here and keep the old contribution until the next update.
        if (server == null) return;
        class_269 sb = server.method_3845();
        class_266 objective = sb.method_1170("mc_" + skillId.method_12832());
        if (objective != null) {
            sb.method_1194(objective);
        }
    }
}
