/*
 * Holds one player's level, carried XP and ability cooldown end for one skill, with a codec that
 * defaults to level 1, 0 XP and no cooldown. grantXP is the full gain path: limits, multiplier,
 * level ups, boss bar, messages and leaderboard. addXP only adjusts XP and level.
 */
package me.andy.mccore.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import me.andy.mccore.config.ConfigManager;
import me.andy.mccore.data.LeaderboardManager;
import me.andy.mccore.util.SkillBossBarManager;

import net.minecraft.class_3222;

/**
 * Represents the state of a single skill for a single player.
 */
public class SkillInstance {
    /* ---------------- Mutable state ---------------- */
    private int level = 1;
    private double currentXP = 0.0;
    private long abilityCooldownEnd = 0L;

    /* ---------------- Codec ---------------- */
    public static final Codec<SkillInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("Level", 1).forGetter(SkillInstance::getLevel),
            Codec.DOUBLE.optionalFieldOf("XP", 0.0).forGetter(SkillInstance::getCurrentXP),
            Codec.LONG.optionalFieldOf("CooldownEnd", 0L).forGetter(SkillInstance::getAbilityCooldownEnd)
    ).apply(instance, (lvl, xp, cooldown) -> new SkillInstance(lvl, xp, cooldown)));

    /* ---------------- Constructors ---------------- */
    public SkillInstance(int level, double currentXP, long abilityCooldownEnd) {
        this.level = level;
        this.currentXP = currentXP;
        this.abilityCooldownEnd = abilityCooldownEnd;
    }

    public SkillInstance() {
    }

    /* ---------------- State accessors ---------------- */
    public int getLevel() { return level; }
    public double getCurrentXP() { return currentXP; }
    public long getAbilityCooldownEnd() { return abilityCooldownEnd; }
    public void setAbilityCooldownEnd(long abilityCooldownEnd) {
        this.abilityCooldownEnd = abilityCooldownEnd;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    public void resetXP() {
        this.currentXP = 0.0;
    }

    /* ---------------- Game logic ---------------- */
    public double getXPToNextLevel(ISkill skill) {
        // The requirement grows linearly: with base 100 and scaling 50, level 1 needs 150 and
        // level 3 needs 250.
        return skill.getBaseXpRequirement() + (level * skill.getXpScalingMultiplier());
    }

    public boolean isAbilityReady(long currentTime) {
        return currentTime >= abilityCooldownEnd;
    }

    /**
     * The end is stored in the same units as currentTime, at 20 units per second, so 5 seconds
     * started at 1000 ends at 1100.
     */
    public void startAbilityCooldown(long currentTime, int seconds) {
        this.abilityCooldownEnd = currentTime + (seconds * 20L);
    }

    public int getRemainingCooldown(long currentTime) {
        if (isAbilityReady(currentTime)) return 0;
        // Rounds up to whole seconds: end 1000 at time 975 leaves 25 units, which is 1.25 and is
        // reported as 2.
        return (int) Math.ceil((abilityCooldownEnd - currentTime) / 20.0);
    }

    /* ---------------- XP logic ---------------- */
    public void grantXP(class_3222 player, ISkill skill, double baseXpAmount) {
        // Non-positive amounts and players at the level cap get nothing, and so does a player for
        // whom method_68878 is true when preventCreativeXp is set.
        if (baseXpAmount <= 0 || this.level >= ConfigManager.getLevelCap()) return;
        if (ConfigManager.preventCreativeXp() && player.method_68878()) return;

        double finalXp = baseXpAmount * ConfigManager.getXpMultiplier();
        int oldLevel = this.level;
        this.currentXP += finalXp;

        // Several levels can be gained at once, each threshold read at the level being left. With
        // base 100, scaling 50 and multiplier 1, level 1 granted 400 goes 400-150=250 at level 2,
        // then 250-200=50 at level 3, which needs 250, so it stops.
        while (this.currentXP >= getXPToNextLevel(skill) && this.level < ConfigManager.getLevelCap()) {
            this.currentXP -= getXPToNextLevel(skill);
            this.level++;
        }

        // Discard leftover XP once the level cap is reached
        if (this.level >= ConfigManager.getLevelCap()) this.currentXP = 0.0;

        updateBossBar(player, skill);

        // Handle player notifications on level up
        if (this.level > oldLevel) {
            ConfigManager.sendMessage(player, "level_up",
                    Map.of("skill", skill.getDisplayName(), "level", String.valueOf(this.level)));

            for (ISkill.AbilityInfo ability : skill.getAbilities()) {
                // Announces every ability whose unlock level lies above oldLevel and at or below
                // the new level, so a multi-level jump reports each unlock passed.
                if (ability.unlockLevel() > oldLevel && ability.unlockLevel() <= this.level) {
                    ConfigManager.sendMessage(player, "ability_unlocked",
                            Map.of("ability", ability.name(), "skill", skill.getDisplayName()));
                }
            }

            if (player.method_51469() != null && player.method_51469().method_8503() != null) {
                // Reached only on a level up. The level dominates the score: level 5 with 320 XP
                // scores 50320, above any level 4 total while XP stays under 10000.
                double sortScore = (this.level * 10000.0) + this.currentXP;

                LeaderboardManager.get(player.method_51469().method_8503())
                        .update(player, skill.getID(), this.level, sortScore);
            }
        }
    }

    public void addXP(ISkill skill, double amount) {
        // Positive amounts at the cap are refused but negative ones still apply; XP never drops
        // below 0 or lowers the level, and level ups here skip the multiplier, messages and
        // leaderboard.
        if (this.level >= ConfigManager.getLevelCap() && amount > 0) return;

        this.currentXP = Math.max(0, this.currentXP + amount);

        // Level up while enough XP has accumulated
        while (this.currentXP >= getXPToNextLevel(skill) && this.level < ConfigManager.getLevelCap()) {
            this.currentXP -= getXPToNextLevel(skill);
            this.level++;
        }
    }

    public void updateBossBar(class_3222 player, ISkill skill) {
        SkillBossBarManager.updateBar(
                player,
                skill.getID(),
                skill.getDisplayName(),
                SkillAPI.getColorProvider().getColor(skill.getID()),
                this.level,
                this.currentXP,
                getXPToNextLevel(skill)
        );
    }
}
