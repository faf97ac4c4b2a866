/*
 * Per-tick event that carries only the player inherited from SkillEvent.
 */
package me.andy.mccore.event;

import net.minecraft.class_3222;

/**
 * 玩家每服务器刻触发的事件。
 */
public class PlayerTickEvent extends SkillEvent {
    public PlayerTickEvent(class_3222 player) {
        super(player);
    }
}
