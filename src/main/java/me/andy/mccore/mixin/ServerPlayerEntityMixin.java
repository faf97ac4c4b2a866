package me.andy.mccore.mixin;

import me.andy.mccore.event.PlayerTickEvent;
import me.andy.mccore.event.SkillEventBus;
import me.andy.mccore.util.SkillBossBarManager;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the server-player tick to fire {@link PlayerTickEvent}.
 *
 * <p>Injecting at HEAD of {@code class_3222.method_5773()} gives skill handlers
 * access to the player before any of its normal tick processing runs.
 *
 * <p>The {@link PlayerTickEvent} is created and dispatched here, then
 * {@link SkillBossBarManager#onPlayerTick} is called.
 */
@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {

	/**
	 * Runs at HEAD of each server-player tick, before vanilla tick processing.
	 */
	@Inject(method = "method_5773()V", at = @At("HEAD"))
	private void mccore$onServerPlayerTick(CallbackInfo ci) {
		class_3222 player = (class_3222)(Object) this;
		PlayerTickEvent event = new PlayerTickEvent(player);
		SkillEventBus.dispatch(event);
		// Called after subscribers have seen the event, so the boss bar reflects changes made
		// during dispatch.
		SkillBossBarManager.onPlayerTick(event);
	}
}
