/*
 * Guards furnace use by ownership, using the owner UUID that AbstractFurnaceOwner adds to
 * class_2609 block entities. When a class_3222 player uses a furnace, an unowned one is claimed by
 * that player and the owner passes through untouched. Anyone else passes silently when the
 * configured admin level is zero. With a nonzero level, a player holding that permission passes
 * with an owner notice, and any other player is blocked with a locked message.
 */
package me.andy.mccore.mixin;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import me.andy.mccore.api.AbstractFurnaceOwner;
import me.andy.mccore.config.ConfigManager;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2363.class)
public abstract class AbstractFurnaceBlockMixin {

    @Inject(method = "method_55766(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1657;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At("HEAD"), cancellable = true)
    private void mccore$onBlockUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // Ownership is only decided when method_8608 is false and the user is a class_3222 player;
        // every other case falls through to normal use.
        if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
            return;
        }
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2609 abstractFurnaceBlockEntity) {
            // The cast holds because AbstractFurnaceBlockEntityMixin makes class_2609 implement
            // AbstractFurnaceOwner.
            AbstractFurnaceOwner ownerMixin = (AbstractFurnaceOwner) abstractFurnaceBlockEntity;
            UUID playerUUID = serverPlayer.method_5667();
            UUID ownerUUID = ownerMixin.mccore$getOwnerUUID();
            // CASE 1: Furnace is unowned. Claim it.
            if (ownerUUID == null) {
                // The first server player to use an unowned furnace becomes its owner; marking the
                // block entity changed gets the owner saved with it.
                ownerMixin.mccore$setOwnerUUID(playerUUID);
                abstractFurnaceBlockEntity.method_5431();
                ConfigManager.sendMessage(serverPlayer, "furnace_claimed", Collections.emptyMap());
            }

            // CASE 2: Furnace is owned by someone else. Block access and inform the player.
            else if (!ownerUUID.equals(playerUUID)) {
                int bypassLevel = ConfigManager.getAdminLevel();

                // An admin level of zero turns locking off: a non-owner returns here with no
                // message and uses the furnace normally.
                if (bypassLevel == 0) return;

                if (serverPlayer.method_64475(bypassLevel)) {
                    MinecraftServer server = serverPlayer.method_51469().method_8503();
                    if (server != null) {
                        class_3222 owner = server.method_3760().method_14602(ownerUUID);
                        // The owner is found only while online; an offline owner shows as Unknown.
                        String ownerName = (owner != null) ? owner.method_5477().getString() : "Unknown";
                        ConfigManager.sendMessage(serverPlayer, "furnace_status_owner", Map.of("owner", ownerName));
                    }
                    // 不 setReturnValue(PASS)，让原版 onUse 正常执行，无损放行
                    return;
                }

                // 正常玩家被锁
                ConfigManager.sendMessage(serverPlayer, "furnace_locked", Collections.emptyMap());
                // Setting a return value at HEAD cancels the rest of the use method, so the
                // original use logic does not run.
                cir.setReturnValue(class_1269.field_5814);
            }

            // CASE 3: Furnace is owned by the current player. Allow access.
        }
    }
}
