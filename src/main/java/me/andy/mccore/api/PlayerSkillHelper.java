/*
 * Static helpers that fetch a player's PlayerSkillData attachment, setting a new one on first
 * access, and read or change levels and XP through SkillInstance; each skill definition is looked
 * up in SkillAPI, and unregistered ids are ignored.
 */
package me.andy.mccore.api;

import me.andy.mccore.Mccore;
import me.andy.mccore.data.PlayerSkillData;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Provides convenient static access to player data.
 */
public final class PlayerSkillHelper {
    private PlayerSkillHelper() {}

    public static PlayerSkillData getSkillData(class_1657 player) {
        return ((AttachmentTarget) player).getAttachedOrSet(Mccore.SKILL_DATA_ATTACHMENT, new PlayerSkillData());
    }

    public static int getSkillLevel(class_1657 player, class_2960 skillId) {
        return getSkillData(player).getSkillInstance(skillId).getLevel();
    }

    /**
     * Sums levels over every registered skill id, not over whatever the data holds; with no
     * registered skills the result is 0.
     */
    public static int getPowerLevel(class_1657 player) {
        PlayerSkillData data = getSkillData(player);

        return SkillAPI.getAllSkills().keySet().stream()
                .mapToInt(id -> data.getSkillInstance(id).getLevel())
                .sum();
    }

    /**
     * Positive amounts go through grantXP, with its multiplier, cap, messages and leaderboard
     * update; zero or negative amounts go through addXP, which floors XP at 0, and then get a
     * separate boss bar refresh.
     */
    public static void modifySkillXP(class_3222 player, class_2960 skillId, double amount) {
        ISkill skill = SkillAPI.getSkill(skillId);
        if (skill == null) return;

        SkillInstance instance = getSkillData(player).getSkillInstance(skillId);

        if (amount > 0) {
            instance.grantXP(player, skill, amount);
        } else {
            instance.addXP(skill, amount);
            instance.updateBossBar(player, skill);
        }
    }

    /**
     * Levels below 1 are ignored; otherwise XP is cleared to 0 and the boss bar is redrawn.
     */
    public static void setSkillLevel(class_3222 player, class_2960 skillId, int level) {
        ISkill skill = SkillAPI.getSkill(skillId);
        if (skill == null || level < 1) return;

        SkillInstance instance = getSkillData(player).getSkillInstance(skillId);
        instance.setLevel(level);
        instance.resetXP();
        instance.updateBossBar(player, skill);
    }

    public static void resetSkill(class_3222 player, class_2960 skillId) {
        setSkillLevel(player, skillId, 1);
    }
}
