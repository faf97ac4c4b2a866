/*
 * Describes a skill through its id, display name and ability list; the XP curve defaults read
 * ConfigManager, so a skill overrides them only to differ from the global settings.
 */
package me.andy.mccore.api;

import java.util.List;

import me.andy.mccore.config.ConfigManager;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public interface ISkill {
    class_2960 getID();
    String getDisplayName();
    List<AbilityInfo> getAbilities();

    default double getBaseXpRequirement() { return ConfigManager.getBaseXp(); }
    default double getXpScalingMultiplier() { return ConfigManager.getXpScaling(); }

    record AbilityInfo(String name, int unlockLevel, String description) {
        public class_2561 getDisplayName() { return class_2561.method_43470(name); }
        public class_2561 getTooltipText() { return class_2561.method_43471(description); }
    }
}
