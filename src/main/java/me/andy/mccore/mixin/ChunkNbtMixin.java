package me.andy.mccore.mixin;

import me.andy.mccore.api.PlacedBlockRegistry;
import me.andy.mccore.util.PendingChunkData;

import net.minecraft.class_11897;
import net.minecraft.class_2487;
import net.minecraft.class_2791;
import net.minecraft.class_2852;
import net.minecraft.class_3218;
import net.minecraft.class_5539;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 拦截区块的序列化和反序列化。
 */
@Mixin(class_2852.class)
public abstract class ChunkNbtMixin {

    /** 保存时区块所属的世界 */
    @Unique private class_3218 mccore$world;

    /** 区块保存前记下它所属的世界，序列化时按世界取 placed 集合 */
    @Inject(method = "method_61795(Lnet/minecraft/class_3218;Lnet/minecraft/class_2791;)Lnet/minecraft/class_2852;", at = @At("RETURN"))
    private static void mccore$onFromChunk(class_3218 world, class_2791 chunk, CallbackInfoReturnable<class_2852> cir) {
        ((ChunkNbtMixin) (Object) cir.getReturnValue()).mccore$world = world;
    }

    /** 区块保存时，把本区块的 placed 集合 flush 进 NBT */
    @Inject(method = "method_12410()Lnet/minecraft/class_2487;", at = @At("RETURN"))
    private void mccore$onSerialize(CallbackInfoReturnable<class_2487> cir) {
        class_2487 nbt = cir.getReturnValue();
        // If there is no NBT result, nothing is written.
        if (nbt == null) return;

        class_2852 self = (class_2852)(Object)this;
        // Adds the placed set for this world and chunk position into the NBT that vanilla has just
        // built.
        PlacedBlockRegistry.writeToNbtForPos(mccore$world, self.comp_2946(), nbt);
    }

    /** 区块加载时，暂存 placed 数据 */
    @Inject(method = "method_61794(Lnet/minecraft/class_5539;Lnet/minecraft/class_11897;Lnet/minecraft/class_2487;)Lnet/minecraft/class_2852;", at = @At("RETURN"))
    private static void mccore$onFromNbt(
            class_5539 world,
            class_11897 palettesFactory,
            class_2487 nbt,
            CallbackInfoReturnable<class_2852> cir
    ) {
        class_2852 result = cir.getReturnValue();
        if (result == null) return;

        // Chunks with no saved placed data store nothing, so no pending entry is created.
        if (!nbt.method_10545(PlacedBlockRegistry.NBT_KEY)) return;

        // The data is only stored here, keyed by world and chunk position, and applied later by
        // whatever consumes PendingChunkData.
        PendingChunkData.store(world, result.comp_2946(), nbt);
    }
}
