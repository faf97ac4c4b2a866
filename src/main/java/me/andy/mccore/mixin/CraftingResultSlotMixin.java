/*
 * Raises a CRAFTING ItemActionStartEvent each time a player takes from the crafting result slot,
 * before the original take logic runs.
 */
package me.andy.mccore.mixin;

import me.andy.mccore.event.ItemActionStartEvent;
import me.andy.mccore.event.SkillEventBus;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 拦截玩家从工作台结果槽取出物品的动作，触发 ItemActionStartEvent (CRAFTING)
 */
@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin {

    @Inject(method = "method_7667(Lnet/minecraft/class_1657;Lnet/minecraft/class_1799;)V", at = @At("HEAD"))
    private void mccore$onCraftingTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Skips the side where method_8608 is true; only class_3222 players below produce events.
        if (player.method_73183().method_8608()) return;

        if (player instanceof class_3222 serverPlayer) {
            // The event copies the stack, and since this runs at HEAD, handlers see the stack as
            // it was before the take. The player's current field_7512 handler is passed as
            // context. Nothing is read back after dispatch, so handlers cannot stop the take.
            ItemActionStartEvent event = new ItemActionStartEvent(
                    serverPlayer,
                    stack,
                    ItemActionStartEvent.ActionType.CRAFTING,
                    serverPlayer.field_7512
            );
            SkillEventBus.dispatch(event);
        }
    }
}
