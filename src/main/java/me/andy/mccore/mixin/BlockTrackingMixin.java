/*
 * Clears the placed mark whenever a block is removed from a class_3218 world, so a new block at
 * that position starts unmarked.
 */
package me.andy.mccore.mixin;

import me.andy.mccore.api.PlacedBlockRegistry;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public abstract class BlockTrackingMixin {
    @Inject(method = "method_8650(Lnet/minecraft/class_2338;Z)Z", at = @At("HEAD"))
    private void mccore$clearPlacedOnRemove(class_2338 pos, boolean move, CallbackInfoReturnable<Boolean> cir) {
        class_1937 self = (class_1937) (Object) this;
        // With move true the mark is left in place; because this runs at HEAD, clearing happens
        // before the removal's own result is known.
        if (move) return;
        if (self instanceof class_3218 sw) {
            PlacedBlockRegistry.clearPlaced(sw, pos);
        }
    }
}
