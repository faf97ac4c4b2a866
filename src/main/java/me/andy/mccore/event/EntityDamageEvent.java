/*
 * Carries one damage event to skill handlers; amount is mutable so handlers can scale it, and each
 * later handler sees the value left by the earlier ones.
 */
package me.andy.mccore.event;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * 实体受到伤害事件
 * 用于处理战斗技能，例如格挡、反伤或护甲加成
 */
public class EntityDamageEvent extends SkillEvent {
    private final class_1297 entity; // 受到伤害的实体
    private final class_1282 source; // 伤害来源
    private float amount; // 伤害数值

    public EntityDamageEvent(class_3222 player, class_1297 entity, class_1282 source, float amount) {
        super(player);
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public class_1297 getTarget() { return entity; }
    public class_1282 getSource() { return source; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }

    /**
     * 辅助方法：判断当前事件是否发生在当前监听的玩家身上
     */
    public boolean isPlayerTarget() {
        return player == entity;
    }

    /**
     * 辅助方法：判断当前事件是否由当前监听的玩家造成
     */
    public boolean isPlayerAttacker() {
        // Reference comparison with the entity returned by method_5529, not an equality check, so
        // only the very same player object matches.
        return player == source.method_5529();
    }
}
