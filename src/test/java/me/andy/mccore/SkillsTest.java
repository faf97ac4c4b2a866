/*
 * Checks skill registration, XP and levelling, level-up messages, the skill boss bar, scoreboard
 * objectives and player data kept over rejoin, respawn and a codec round trip. Expected figures
 * follow the shipped mccore.toml, where level L needs 1020 + 102 × L XP: 1122 for level 1, 1224
 * for 2, 1326 for 3. Tests that change settings edit the file through Host, which reloads, and
 * restore it in a finally block.
 */
package me.andy.mccore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.example.skills.ExampleSkills;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.SkillAPI;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.data.LeaderboardManager;
import me.andy.mccore.data.PlayerSkillData;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 10-14: registration, XP and levels, the boss bar, scoreboards and saved player data. */
class SkillsTest {
    private final Host host = new Host();

    @Test
    void duplicateSkillIdKeepsTheFirst() {
        ISkill copy = new ISkill() {
            public class_2960 getID() { return ExampleSkills.MINING.getID(); }
            public String getDisplayName() { return "Copy"; }
            public List<AbilityInfo> getAbilities() { return List.of(); }
        };
        // Registering a second skill with Mining's ID leaves the first one in place.
        SkillAPI.registerSkill(copy);
        assertSame(ExampleSkills.MINING, SkillAPI.getSkill(ExampleSkills.MINING.getID()));
    }

    @Test
    void oneGrantGivesSeveralLevelsAndEachMessage() {
        class_3222 p = host.join("MultiLevel", 0);
        host.run(null, "mccore xp MultiLevel give mining 5000");
        assertEquals(4, Host.level(p, true));
        // 5000 XP pays 1122, 1224 and 1326 to reach level 4 with 1328 left, which is 93% of the
        // 1428 level 4 needs.
        assertEquals(1328.0, Host.xp(p));
        // Three level-ups send one bar, one message for the final level and one unlock notice;
        // Double Drops stays locked until level 5.
        assertEquals(List.of("[boss bar shown] §lMining Level 4 93% field_5780", "Mining reached level 4!", "[action bar] Mining Lv. 4",
                "Ability unlocked: Super Breaker (Mining)", "[action bar] Super Breaker unlocked"), p.received);
        assertEquals(4, LeaderboardManager.get(host.server).getPlayerScore("mc_mining", "MultiLevel"));
        // Power level 5 is Mining's 4 plus Fishing's 1.
        assertEquals(5, LeaderboardManager.get(host.server).getPlayerScore("mc_power_level", "MultiLevel"));
    }

    @Test
    void settingsShapeTheGrant() {
        class_3222 p = host.join("Configured", 0);
        String old = host.edit("mccore.toml", "xp_multiplier = 1.0", "xp_multiplier = 2.0");
        try {
            host.edit("mccore.toml", "base_xp_requirement = 1020.0", "base_xp_requirement = 100.0");
            host.edit("mccore.toml", "xp_scaling_multiplier = 102.0", "xp_scaling_multiplier = 0.0");
            // With the multiplier at 2 the 125 granted counts as 250; at a flat 100 per level that
            // buys two levels with 50 left.
            host.run(null, "mccore xp Configured give mining 125");
            assertEquals(3, Host.level(p, true));
            assertEquals(50.0, Host.xp(p));
            host.edit("mccore.toml", "level_cap = 100", "level_cap = 5");
            host.run(null, "mccore xp Configured give mining 100000");
            assertEquals(5, Host.level(p, true));
            // At the cap of 5 the excess is dropped and XP stays at 0.
            assertEquals(0.0, Host.xp(p));
        } finally {
            host.restore("mccore.toml", old);
        }
    }

    @Test
    void creativePlayersGetNoXp() {
        class_3222 p = host.join("CreativeXp", 0);
        p.setCreative(true);
        host.run(null, "mccore xp CreativeXp give mining 5000");
        assertEquals(0.0, Host.xp(p));
        assertEquals(1, Host.level(p, true));
    }

    @Test
    void messageModeChoosesTheChannel() {
        class_3222 chat = host.join("ChatOnly", 0), bar = host.join("BarOnly", 0);
        // The lowercase chat value is accepted as a mode, alongside the uppercase ones.
        String old = host.edit("mccore.toml", "message_mode = \"BOTH\"", "message_mode = \"chat\"");
        try {
            host.run(null, "mccore xp ChatOnly give fishing 1200");
            host.edit("mccore.toml", "message_mode = \"chat\"", "message_mode = \"ACTIONBAR\"");
            host.run(null, "mccore xp BarOnly give fishing 1200");
        } finally {
            host.restore("mccore.toml", old);
        }
        // The first line each player received, the boss bar, is skipped; chat mode gives only the
        // chat line and ACTIONBAR only the action bar line.
        assertEquals(List.of("Fishing reached level 2!"), chat.received.subList(1, chat.received.size()));
        assertEquals(List.of("[action bar] Fishing Lv. 2"), bar.received.subList(1, bar.received.size()));
    }

    @Test
    void bossBarShownUpdatedHiddenAndForgottenOnDisconnect() {
        class_3222 p = host.join("Barred", 0);
        host.run(null, "mccore xp Barred give fishing 561");
        host.run(null, "mccore xp Barred give mining 10");
        host.tick(60);
        host.run(null, "mccore xp Barred give fishing 280");
        host.tick(60);
        // 561 of 1122 is 50% and 10 of 1326 shows as 1%; the later 280 brings Fishing to 841, 75%,
        // updating its shown bar, while Mining, last given XP 120 ticks before, is hidden.
        assertEquals(List.of("[boss bar shown] §lFishing Level 1 50% field_5785", "[boss bar shown] §lMining Level 1 1% field_5780",
                "[boss bar] §lFishing Level 1 75% field_5785", "[boss bar hidden] §lMining Level 1"), p.received);
        host.tick(60);
        // After another 60 ticks with no XP the Fishing bar is hidden too.
        assertEquals("[boss bar hidden] §lFishing Level 1", p.received.get(4));
        host.run(null, "mccore xp Barred give mining 10");
        host.server.leave(p);
        class_3222 back = host.join("Barred", 0);
        host.run(null, "mccore xp Barred give mining 10");
        // After rejoining, the next grant shows a new bar rather than updating one, so the old bar
        // was dropped on disconnect; 3% counts all 30 Mining XP given.
        assertEquals(List.of("[boss bar shown] §lMining Level 1 3% field_5780"), back.received);
        host.server.respawn(back);
        host.tick(120);
        // The bar still hides on time for the respawned player.
        assertEquals("[boss bar hidden] §lMining Level 1", back.received.get(back.received.size() - 1));
    }

    @Test
    void objectivesMadeAtStartAndScoresSyncedOnJoin() {
        // Objectives exist from server start, before any player joins.
        assertNotNull(host.server.method_3845().method_1170("mc_power_level"));
        assertNotNull(host.server.method_3845().method_1170("mc_fishing"));
        class_3222 p = host.join("Synced", 0);
        host.run(null, "mccore level Synced give fishing 6");
        host.server.leave(p);
        host.join("Synced", 0);
        assertEquals(7, LeaderboardManager.get(host.server).getPlayerScore("mc_fishing", "Synced"));
        // Level 1 plus 6 is 7, and power level 8 is that plus Mining's 1, both read after a fresh
        // join.
        assertEquals(8, LeaderboardManager.get(host.server).getPlayerScore("mc_power_level", "Synced"));
    }

    @Test
    void skillDataKeptAcrossRejoinAndDeath() {
        class_3222 p = host.join("Keeper", 0);
        host.run(null, "mccore xp Keeper give mining 1500");
        host.server.leave(p);
        class_3222 back = host.join("Keeper", 0);
        assertEquals(2, Host.level(back, true));
        // 1500 XP is level 2 with 1500 - 1122 = 378 left, read back after rejoining.
        assertEquals(378.0, Host.xp(back));
        // Respawning keeps the level.
        assertEquals(2, Host.level(host.server.respawn(back), true));
    }

    @Test
    void playerDataCodecRoundTrip() {
        class_2960 id = class_2960.method_60655("test", "skill");
        PlayerSkillData data = new PlayerSkillData(Map.of(id, new SkillInstance(7, 12.5, 99L)));
        SkillInstance back = PlayerSkillData.CODEC.parse(PlayerSkillData.CODEC.encodeStart(data).getOrThrow()).getOrThrow().getSkillInstance(id);
        assertEquals(List.of(7, 12.5, 99L), List.of(back.getLevel(), back.getCurrentXP(), back.getAbilityCooldownEnd()));
        // A map without the expected fields fails to parse instead of giving empty data.
        assertTrue(PlayerSkillData.CODEC.parse(Map.of()).error().isPresent());
    }
}
