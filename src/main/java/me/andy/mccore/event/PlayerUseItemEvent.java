/*
 * Lets handlers choose the outcome of a player's item use by replacing result; because every
 * handler shares one event object, the last handler to call setResult wins.
 */
package me.andy.mccore.event;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * 玩家使用物品事件
 * 允许模块拦截玩家的使用动作
 */
public class PlayerUseItemEvent extends SkillEvent {
    private final class_1799 stack;
    private final class_1268 hand;
    /**
     * Starts as field_5811 and stays that way when no handler calls setResult.
     */
    private class_1269 result = class_1269.field_5811;

    public PlayerUseItemEvent(class_3222 player, class_1799 stack, class_1268 hand) {
        super(player);
        this.stack = stack;
        this.hand = hand;
    }

    public class_1799 getStack() { return stack; }
    public class_1268 getHand() { return hand; }

    /**
     * 获取该事件当前的返回结果
     */
    public class_1269 getResult() { return result; }

    /**
     * 设置事件的返回结果
     */
    public void setResult(class_1269 result) { this.result = result; }
}
