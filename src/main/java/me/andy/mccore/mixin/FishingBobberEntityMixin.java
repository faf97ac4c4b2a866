package me.andy.mccore.mixin;

import me.andy.mccore.event.PlayerFishEvent;
import me.andy.mccore.event.SkillEventBus;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link PlayerFishEvent} when a player successfully catches something
 * with a fishing rod.
 *
 * <p>Caught items are added to the world as {@link class_1542} entities via
 * {@code world.method_8649(...)} inside {@code method_6957}. A {@code @ModifyArg}
 * on that call records the caught stack; at RETURN of {@code method_6957} the
 * event is fired using the owning player ({@link #method_6947()}), the recorded
 * stack and the hooked entity ({@link #method_26957()}).
 */
@Mixin(class_1536.class)
public abstract class FishingBobberEntityMixin extends class_1297 {

	/**
	 * Shadowed flag; only item entities spawned while it is true are recorded as the catch.
	 */
	@Shadow
	private boolean field_23232;

	/**
	 * Shadowed getter for the entity currently hooked by this bobber.
	 */
	@Shadow
	public abstract class_1297 method_26957();

	/**
	 * Shadowed getter for the player who owns this bobber.
	 */
	@Shadow
	public abstract class_1657 method_6947();

	/**
	 * Required by Mixin — delegates to {@code class_1297}'s constructor.
	 */
	public FishingBobberEntityMixin(class_1937 world) {
		// Never called at run time; the mixin constructor exists only so the class compiles
		// against the superclass.
		super(null, world);
	}

	/**
	 * Empty stack means nothing caught this call; reset to empty after every reel-in so a catch is
	 * not reported twice.
	 */
	@Unique
	private class_1799 mccore$caughtItem = class_1799.field_8037;

	@ModifyArg(
			method = "method_6957(Lnet/minecraft/class_1799;)I",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"),
			index = 0
	)
	private class_1297 mccore$captureItemEntity(class_1297 entity) {
		// Other entities spawned through the same call, such as non-item drops, are ignored.
		if (entity instanceof class_1542 itemEntity && this.field_23232) {
			this.mccore$caughtItem = itemEntity.method_6983();
		}
		// The argument is passed through unchanged; this only observes the spawned entity.
		return entity;
	}

	/**
	 * Fires {@link PlayerFishEvent} at the RETURN of
	 * {@code method_6957(class_1799)} so we have:
	 * <ul>
	 *   <li>the player who owns this bobber (via {@link #method_6947()})</li>
	 *   <li>the item that was caught (if any)</li>
	 *   <li>whether an entity was hooked (via {@link #method_26957()})</li>
	 * </ul>
	 *
	 * <p>The event is only fired when an item was caught or an entity is hooked.
	 * The recorded item is reset afterwards in every case.
	 */
	@Inject(
			method = "method_6957(Lnet/minecraft/class_1799;)I",
			at = @At("RETURN")
	)
	private void mccore$onFishCaught(class_1799 usedItem, CallbackInfoReturnable<Integer> cir) {
		class_1657 playerEntity = this.method_6947();
		// Non-server owners, including a missing owner, fire nothing, but the recorded item is
		// still reset.
		if (!(playerEntity instanceof class_3222 serverPlayer)) {
			this.mccore$caughtItem = class_1799.field_8037;
			return;
		}

		class_1297 hookedEntity = this.method_26957();

		// Skip when nothing was caught and nothing is hooked.
		if (!this.mccore$caughtItem.method_7960() || hookedEntity != null) {
			// A copy is handed to handlers so changes they make do not reach the stack already in
			// the world.
			class_1799 caughtItemSnapshot = this.mccore$caughtItem.method_7960()
					? class_1799.field_8037
					: this.mccore$caughtItem.method_7972();

			PlayerFishEvent event = new PlayerFishEvent(serverPlayer, caughtItemSnapshot, (class_1536)(Object) this);
			SkillEventBus.dispatch(event);
			// A cancelled catch empties the caught item entity's stack, so it delivers nothing.
			if (event.isCancelled()) this.mccore$caughtItem.method_7939(0);
		}

		this.mccore$caughtItem = class_1799.field_8037;
	}
}
