package me.andy.mccore.mixin;

import java.util.List;

import me.andy.mccore.api.PlacedBlockRegistry;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2674;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks piston moves whose destination positions lie in chunks that are
 * not loaded, and relocates the player-placed marker alongside each
 * successfully-moved block entry.
 *
 * <h2>Chunk guard</h2>
 *
 * <p>After vanilla has computed the move list, every destination position
 * is checked; if any of them is not in a loaded chunk, the result is
 * forced to {@code false} so the piston does not move.
 *
 * <h2>Relocation</h2>
 *
 * <p>When the piston's move reads the move list, each block in it carries
 * its player-placed flag to the adjacent position in the push direction,
 * so moving blocks with a piston does not lose the flag. The game also
 * runs the push calculation alone to decide whether to move, so flags are
 * not moved there.
 */
@Mixin(class_2674.class)
public abstract class PistonHandlerMixin {

	@Shadow @Final private class_1937 field_12249;
	@Shadow @Final private class_2350 field_12243;
	// Computed list of blocks to move.
	@Shadow private List<class_2338> field_12245;

	@Inject(method = "method_11537()Z", at = @At("RETURN"), cancellable = true)
	private void mccore$guardChunkBoundary(CallbackInfoReturnable<Boolean> cir) {
		// When this forces false, the move stops before it reads the move list, so no flags move.
		if (!cir.getReturnValue()) return; // vanilla already refused (immovable block etc.)
		if (!(field_12249 instanceof class_3218 sw)) return;
		// every destination position
		for (class_2338 pos : field_12245) {
			// Each destination is one step from the source in the push direction.
			class_2338 dest = pos.method_10093(field_12243);
			// A single destination in an unloaded chunk refuses the whole move; an empty move list
			// passes.
			if (!sw.method_22340(dest)) {
				// Refuse the move.
				cir.setReturnValue(false);
				return;
			}
		}
	}

	// We record which positions carry the flag, then clear at
	// the source and re-set at the destination.
	@Inject(method = "method_11541()Ljava/util/List;", at = @At("HEAD"))
	private void mccore$relocatePlacedFlags(CallbackInfoReturnable<List<class_2338>> cir) {
		if (!(field_12249 instanceof class_3218 sw)) return;

		List<class_2338> blocks = field_12245;
		int size = blocks.size();
		// All flags are read before any are cleared: in a chain, one block's destination is the
		// next block's source, so clearing and setting in one pass would wipe flags just moved.
		boolean[] wasPlaced = new boolean[size];
		for (int i = 0; i < size; i++) {
			wasPlaced[i] = PlacedBlockRegistry.isPlayerPlaced(sw, blocks.get(i));
		}
		// Clear all flags at source positions.
		for (int i = 0; i < size; i++) {
			if (wasPlaced[i]) {
				PlacedBlockRegistry.clearPlaced(sw, blocks.get(i));
			}
		}
		// Set flags at destination positions.
		for (int i = 0; i < size; i++) {
			if (wasPlaced[i]) {
				class_2338 dest = blocks.get(i).method_10093(field_12243);
				// Set only after every source is cleared, so a destination that was also a source
				// ends up flagged.
				PlacedBlockRegistry.markPlacedDirect(sw, dest);
			}
		}
	}
}
