/*
 * Common base for the bus's events, holding the player each one concerns; subclasses read it
 * through the protected field.
 */
package me.andy.mccore.event;

import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public abstract class SkillEvent {
    protected final class_3222 player;

    protected SkillEvent(@NotNull class_3222 player) {
        this.player = player;
    }

    @NotNull
    public class_3222 getPlayer() {
        return player;
    }
}
