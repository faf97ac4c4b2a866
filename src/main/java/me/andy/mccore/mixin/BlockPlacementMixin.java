/*
 * Marks positions where a class_3222 player successfully placed a block in a class_3218 world,
 * feeding the PlacedBlockRegistry data that BlockBreakEvent reads and BlockTrackingMixin clears.
 */
package me.andy.mccore.mixin;

import me.andy.mccore.api.PlacedBlockRegistry;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public abstract class BlockPlacementMixin {
    @Inject(method = "method_7712(Lnet/minecraft/class_1750;)Lnet/minecraft/class_1269;", at = @At("RETURN"))
    private void mccore$onBlockPlaced(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        // Runs after placement finishes; a result whose method_23665 is false means nothing was
        // placed, so nothing is marked.
        if (!cir.getReturnValue().method_23665()) return;

        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        // Only the side where method_8608 is false keeps registry data, and placements by other
        // entity types are not tracked.
        if (world.method_8608()) return;
        if (!(player instanceof class_3222)) return;

        if (world instanceof class_3218 sw) {
            class_2338 pos = context.method_8037();
            PlacedBlockRegistry.markPlaced(sw, pos);
        }
    }
}
