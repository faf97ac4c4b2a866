package me.andy.mccore.mixin;

import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.SkillEventBus;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks into {@code class_1309#method_64397} to fire {@link EntityDamageEvent}
 * when a living entity takes damage and either:
 * <ul>
 *   <li>The attacker is a {@link class_3222} (player deals damage), OR</li>
 *   <li>The victim is a {@link class_3222} (player takes damage)</li>
 * </ul>
 *
 * <p>Injected at HEAD, before any actual damage logic runs, so handlers can observe
 * the raw hit before HP is reduced. The handler does NOT cancel the callback —
 * we just fire the event and let mccore's skill subscribers observe it.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

	@Inject(
			method = "method_64397(Lnet/minecraft/class_3218;Lnet/minecraft/class_1282;F)Z",
			at = @At("HEAD"),
			cancellable = true
	)
	private void mccore$onLivingEntityDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// May be null for damage with no attacking entity; the instanceof checks below then fail.
		class_1297 attacker = source.method_5529(); // getAttacker() == source.method_5529()
		class_1309 target = (class_1309)(Object) this;

		// Fire when a player deals damage
		if (attacker instanceof class_3222 serverPlayerAttacker) {
			EntityDamageEvent event = new EntityDamageEvent(serverPlayerAttacker, target, source, amount);
			SkillEventBus.dispatch(event);
		}

		// Fire when a player takes damage
		if (target instanceof class_3222 serverPlayerTarget && !serverPlayerTarget.equals(attacker)) {
			EntityDamageEvent event = new EntityDamageEvent(serverPlayerTarget, target, source, amount);
			SkillEventBus.dispatch(event);
		}
	}
}
