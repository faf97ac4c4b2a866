/*
 * Holds the ticking world; it does not extend SkillEvent, so SkillEventBus cannot register or
 * dispatch it.
 */
package me.andy.mccore.event;

import net.minecraft.class_3218;

public class WorldTickEvent {
    private final class_3218 world;

    public WorldTickEvent(class_3218 world) {
        this.world = world;
    }

    public class_3218 getWorld() { return world; }
}
