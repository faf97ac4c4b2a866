package me.andy.mccore.api;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

/**
 * A hook for other mods to supply the boss bar color of their skills.
 */
@FunctionalInterface
public interface BossBarColorProvider {
    /**
     * Called for every boss bar update, with the id of the skill being shown.
     */
    class_1259.class_1260 getColor(class_2960 skillId);
}
