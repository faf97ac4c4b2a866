/*
 * Defines two example skills, registers them with the skill API at start-up, supplies a colour for
 * each skill ID and grants Mining XP from block breaks on the SkillEventBus.
 */
package com.example.skills;

import java.util.List;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillAPI;
import me.andy.mccore.event.BlockBreakEvent;
import me.andy.mccore.event.SkillEventBus;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1259;
import net.minecraft.class_2960;

/**
 * An example addon: registers Mining and Fishing, and grants Mining XP for each natural block broken.
 */
public class ExampleSkills implements ModInitializer {
    /**
     * Each AbilityInfo holds a name, the level it unlocks at and a description, so Super Breaker
     * opens at level 2 and Double Drops at 5.
     */
    public static final ISkill MINING = new Skill(class_2960.method_60655("example_skills", "mining"), "Mining", List.of(
            new ISkill.AbilityInfo("Super Breaker", 2, "Break stone faster for a while"),
            new ISkill.AbilityInfo("Double Drops", 5, "A chance of twice the ore")));
    public static final ISkill FISHING = new Skill(class_2960.method_60655("example_skills", "fishing"), "Fishing", List.of(
            new ISkill.AbilityInfo("Treasure Hunter", 3, "Fish up treasure now and then"),
            new ISkill.AbilityInfo("Master Angler", 10, "Fish bite sooner")));

    @Override
    public void onInitialize() {
        SkillAPI.registerSkill(MINING);
        SkillAPI.registerSkill(FISHING);
        // Any ID other than Mining, Fishing included, gets field_5785; the tests' boss bar lines
        // carry these two values.
        SkillAPI.registerColorProvider(id -> id.equals(MINING.getID()) ? class_1259.class_1260.field_5780 : class_1259.class_1260.field_5785);
        SkillEventBus.register(BlockBreakEvent.class, event -> {
            // Breaks the bus reports as player-placed give nothing, so breaking a block one placed
            // earns no XP; every other break gives a flat 100.
            if (!event.isPlayerPlaced()) PlayerSkillHelper.modifySkillXP(event.getPlayer(), MINING.getID(), 100);
        });
    }

    /**
     * The components are named after ISkill's getters, so the generated accessors implement the
     * interface with no further code.
     */
    private record Skill(class_2960 getID, String getDisplayName, List<AbilityInfo> getAbilities) implements ISkill {}
}
