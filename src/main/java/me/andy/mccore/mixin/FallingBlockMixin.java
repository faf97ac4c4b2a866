package me.andy.mccore.mixin;

import me.andy.mccore.api.PlacedBlockRegistry;
import me.andy.mccore.util.FallingBlockHelpers;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Two mixins that carry the "player-placed" flag of a gravity block through its fall:
 *
 * <p><b>Path 1 — falling block:</b> Intercepts the scheduled-tick fall logic
 * and stores the position of a player-placed block in
 * {@link FallingBlockHelpers.SpawnHook} so it can be transferred to the entity
 * in the next step.
 *
 * <p><b>Path 2 — falling block entity:</b> At the end of the entity constructor,
 * transfers the pending flag from {@link FallingBlockHelpers.SpawnHook} into a
 * runtime marker set in {@link FallingBlockHelpers.EntityFlags}, and clears the
 * source position from {@link PlacedBlockRegistry}.
 *
 * <p>Also persists the flag through chunk unload/reload via NBT.
 *
 * <p><b>Landing detection:</b> Checks the marker every {@code tick()} on the
 * entity and calls {@link PlacedBlockRegistry#markPlaced} at the landing position
 * when the entity is removed on impact.
 */
public class FallingBlockMixin {

	/** NBT key used to persist the "placed" flag through chunk save/reload. */
	private static final String FALLING_PLACED_KEY = "McGather:WasPlaced";

	// ── Path 1: Capture origin from the scheduled-tick fall path ─────────────

	/**
	 * Captures an immutable copy of the {@code BlockPos} before the scheduled-tick
	 * handler removes the gravity block, storing it in
	 * {@link FallingBlockHelpers.SpawnHook#pendingPlacedPos} when the block is
	 * player-placed (and {@code null} otherwise).
	 */
	@Mixin(value = class_2346.class)
	public abstract static class FallingBlockBlockMixin {

		/**
		 * Runs at HEAD on every scheduled tick of a gravity block, so the pending position is
		 * overwritten each time, with null for blocks that are not player-placed.
		 */
		@Inject(
				method = "method_9588(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_5819;)V",
				at = @At("HEAD")
		)
		private void mccore$onScheduledFall(class_2680 state, class_3218 world,
		                                    class_2338 pos, class_5819 random,
		                                    CallbackInfo ci) {
			// Check placed status NOW, before the block is removed (flag still set)
			FallingBlockHelpers.SpawnHook.pendingPlacedPos =
					PlacedBlockRegistry.isPlayerPlaced(world, pos)
							? pos.method_10062() : null;
		}

		/**
		 * Clears the pending position when the scheduled tick ends, so a supported block that
		 * spawned no entity leaves no stale position for an entity spawned another way.
		 */
		@Inject(
				method = "method_9588(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_5819;)V",
				at = @At("RETURN")
		)
		private void mccore$afterScheduledFall(CallbackInfo ci) {
			FallingBlockHelpers.SpawnHook.pendingPlacedPos = null;
		}
	}

	// ── Path 2: Transfer origin position to the actual FBE ────────────────────

	/**
	 * Transfers {@link FallingBlockHelpers.SpawnHook#pendingPlacedPos} into a
	 * runtime marker set when the FBE is fully constructed.
	 */
	@Mixin(value = class_1540.class)
	public static abstract class FallingBlockEntityMixin {

		/**
		 * Shadowed fall-tick counter, read by the landing check to skip entities removed before
		 * they have ticked.
		 */
		@Shadow public int field_7192;

		/**
		 * Transfers the pending "placed" flag from {@link FallingBlockHelpers.SpawnHook}
		 * into a runtime marker set on the newly constructed FBE, and clears the source
		 * position from {@link PlacedBlockRegistry}.
		 */
		@Inject(method = "<init>(Lnet/minecraft/class_1937;DDDLnet/minecraft/class_2680;)V", at = @At("RETURN"))
		private void mccore$transferFlagToEntity(class_1937 world, double x, double y, double z,
		                                         class_2680 state, CallbackInfo ci) {
			// The client never sets the pending position and has no registry to clear, so
			// client-side entities are left alone and the hook stays untouched for the server.
			if (world.method_8608()) return; // client side — no-op

			class_2338 origin = FallingBlockHelpers.SpawnHook.pendingPlacedPos;
			if (origin == null) return;
			// The hook is consumed by the first entity built afterwards, so one placed block flags
			// exactly one entity and a second spawn in the same tick does not inherit it.
			FallingBlockHelpers.SpawnHook.pendingPlacedPos = null;

			// The registry calls take a server world; since the client case returned above, only a
			// non-server world with a pending position falls through here without marking.
			if (world instanceof class_3218 sw) {
				// Set a runtime marker on this FBE.
				FallingBlockHelpers.EntityFlags.mark((class_1540)(Object) this);
				// Clear the registry entry — the block now lives on as an entity.
				PlacedBlockRegistry.clearPlaced(sw, origin);
			}
		}

		/**
		 * Persists the runtime marker flag so it survives chunk unload / reload.
		 */
		@Inject(method = "method_5652(Lnet/minecraft/class_11372;)V", at = @At("TAIL"))
		private void mccore$writePlacedFlag(class_11372 view, CallbackInfo ci) {
			// The key is written only for marked entities; unmarked ones leave no entry, and
			// reading then defaults to false.
			class_1540 self = (class_1540)(Object) this;
			if (FallingBlockHelpers.EntityFlags.isMarked(self)) {
				view.method_71472(FALLING_PLACED_KEY, true);
			}
		}

		/**
		 * Restores the runtime marker flag from NBT after a chunk reload.
		 */
		@Inject(method = "method_5749(Lnet/minecraft/class_11368;)V", at = @At("TAIL"))
		private void mccore$readPlacedFlag(class_11368 view, CallbackInfo ci) {
			class_1540 self = (class_1540)(Object) this;
			// A missing key reads as false, so entities saved without the flag load unmarked.
			if (view.method_71433(FALLING_PLACED_KEY, false)) {
				FallingBlockHelpers.EntityFlags.mark(self);
			}
		}

		/**
		 * Detects when a flagged FBE lands and marks its final position as
		 * player-placed.
		 *
		 * <p>Detection strategy: after every {@code tick()} on the server, checks whether:
		 * <ol>
		 *   <li>The entity carries the runtime "placed" marker.</li>
		 *   <li>The entity has been removed ({@code method_31481()}), i.e. it has
		 *       landed.</li>
		 *   <li>{@code field_7192 > 0}, confirming the block fell for at least 1
		 *       tick.</li>
		 * </ol>
		 *
		 * <p>When all three conditions hold the fall has completed; the entity's
		 * block position is added to {@link PlacedBlockRegistry} via
		 * {@link PlacedBlockRegistry#markPlaced} and the marker is cleared.
		 */
		@Inject(method = "method_5773()V", at = @At("RETURN"))
		private void mccore$detectLanding(CallbackInfo ci) {
			// Runs at RETURN of every tick, so the removal caused by landing inside this same tick
			// is already visible.
			class_1540 self = (class_1540)(Object) this;
			if (!FallingBlockHelpers.EntityFlags.isMarked(self)) return;

			// Only act once the entity has been removed (post-impact state)
			if (!self.method_31481()) return;

			// Require at least one tick of fall
			if (this.field_7192 <= 0) return;

			// Read after the removal check, so the cost of this lookup is paid only for marked
			// entities that have been removed.
			class_1937 world = self.method_73183();
			if (world.method_8608()) return;

			if (world instanceof class_3218 sw) {
				// The landing spot is the entity's own block position; unmarking afterwards stops
				// a later tick on the removed entity from marking the spot again.
				PlacedBlockRegistry.markPlaced(sw, self.method_24515());
				FallingBlockHelpers.EntityFlags.unmark(self);
			}
		}
	}
}
