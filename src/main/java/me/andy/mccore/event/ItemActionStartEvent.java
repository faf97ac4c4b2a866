/*
 * Describes a player starting an item activity such as crafting, tagged by ActionType and tied to
 * the open screen handler. The item is copied at construction, but the screen handler is kept as
 * the live object, so handlers that read it see its current state.
 */
package me.andy.mccore.event;

import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * 当玩家开始进行物品相关活动时触发的事件
 * 例如：开始合成、开始冶炼、开始维修等
 */
public class ItemActionStartEvent extends SkillEvent {
    /**
     * 动作类型枚举
     */
    public enum ActionType {
        CRAFTING,   // 工作台合成开始（从结果槽取走物品）
        SMELTING,   // 冶炼开始
        REPAIRING,  // 维修开始
        SALVAGING   // 拆解开始
    }

    private final class_1799 item; // 经过 copy 的物品快照
    private final ActionType actionType; // 本次活动的类型
    private final class_1703 screenHandler; // 触发事件的屏幕上下文

    public ItemActionStartEvent(class_3222 player, class_1799 item, ActionType actionType, class_1703 screenHandler) {
        super(player);
        this.item = item.method_7972(); // 确保快照安全，防止后续修改影响事件数据
        this.actionType = actionType;
        this.screenHandler = screenHandler;
    }

    public class_1799 getItem() {
        return item;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public class_1703 getScreenHandler() {
        return screenHandler;
    }
}
