package me.andy.mccore.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public interface ISkill {
    class_2960 getID();
    String getDisplayName();
    List<AbilityInfo> getAbilities();

    /**
     * Flat XP cost added at every level.
     */
    default double getBaseXpRequirement() { return 1020.0; }
    /**
     * Extra XP cost per current level.
     */
    default double getXpScalingMultiplier() { return 102.0; }

    record AbilityInfo(String name, int unlockLevel, String description) {
        public class_2561 getDisplayName() { return class_2561.method_43470(name); }
        public class_2561 getTooltipText() { return class_2561.method_43471(description); }
    }
}
