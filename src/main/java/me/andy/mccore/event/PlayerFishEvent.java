/*
 * Carries a fishing catch to skill handlers, with a cancelled flag that starts false and is read
 * by whoever dispatches the event.
 */
package me.andy.mccore.event;

import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * 玩家钓鱼获得物品时触发的事件。
 * 允许其他附属模块在玩家拉起鱼线、获得物品的时刻介入，决定是否掉落物品。
 */
public class PlayerFishEvent extends SkillEvent {
    private final class_1799 caughtItem; // 玩家即将获得的物品
    private final class_1536 bobber; // 钓鱼浮漂实体
    private boolean cancelled = false; // 是否取消物品的正常掉落

    public PlayerFishEvent(class_3222 player, class_1799 caughtItem, class_1536 bobber) {
        super(player);
        // Stored as passed, not copied, so a handler that changes this stack changes the same item
        // the caller holds.
        this.caughtItem = caughtItem;
        this.bobber = bobber;
    }

    public class_1799 getCaughtItem() { return caughtItem; }
    public class_1536 getBobber() { return bobber; }
    public boolean isCancelled() { return cancelled; }

    /**
     * 设置是否取消物品的掉落。
     * @param cancelled 是否取消
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
