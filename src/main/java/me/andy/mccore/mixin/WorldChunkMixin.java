package me.andy.mccore.mixin;

import me.andy.mccore.util.PendingChunkData;

import net.minecraft.class_1923;
import net.minecraft.class_2818;
import net.minecraft.class_2839;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies {@link PendingChunkData} <em>synchronously</em> when a
 * {@code class_2818} is promoted from a {@code class_2839}.
 */
@Mixin(class_2818.class)
public abstract class WorldChunkMixin {

	/**
	 * When a new WorldChunk is promoted from a protochunk, apply any pending data
	 * for its position immediately.
	 */
	@Inject(method = "<init>(Lnet/minecraft/class_3218;Lnet/minecraft/class_2839;Lnet/minecraft/class_2818$class_6829;)V", at = @At("RETURN"))
	private void mccore$onPromotedFromProto(class_3218 world, class_2839 protoChunk, class_2818.class_6829 entityLoader,
			CallbackInfo ci) {
		// Runs at RETURN so the chunk is fully built before pending data is applied to it.
		class_2818 self = (class_2818)(Object) this;
		class_1923 pos  = self.method_12004();
		// Applied right in the constructor, so the data is already in place by the time any code
		// can see the new chunk.
		PendingChunkData.consume(world, pos, self);
	}
}
