package me.andy.mccore.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.andy.mccore.event.PlayerTickEvent;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public final class SkillBossBarManager {
    /**
     * 100 ticks, about 5 seconds at 20 ticks per second, after the last update.
     */
    private static final int TIMEOUT_TICKS = 100;
    private static final int CLEANUP_INTERVAL = 20;

    private static final Map<UUID, Map<class_2960, BossBarTracker>> ACTIVE_BARS = new ConcurrentHashMap<>();

    private SkillBossBarManager() {
    }

    public static void initialize() {
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> ACTIVE_BARS.clear());
        // Dropping the map only forgets the trackers; it does not call method_14089 on the bars.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ACTIVE_BARS.remove(handler.method_32311().method_5667()));
    }

    private record BossBarTracker(class_3213 bar, long expirationTick) {
    }

    public static void updateBar(class_3222 player, class_2960 skillId, String skillName,
                                 class_1259.class_1260 color, int currentLevel, double currentXP, double neededXP) {
        // Stored as an absolute world time, so every update pushes the expiry 100 ticks past the
        // current tick.
        long expiration = player.method_51469().method_8510() + TIMEOUT_TICKS;
        // Clamped to 0..1; a zero neededXP gives infinity or NaN before clamping.
        float progress = (float) class_3532.method_15350(currentXP / neededXP, 0.0, 1.0);
        class_2561 title = class_2561.method_43470("§l" + skillName + " Level " + currentLevel);

        // Get or create the map of active bars for this player
        Map<class_2960, BossBarTracker> playerBars = ACTIVE_BARS.computeIfAbsent(player.method_5667(), k -> new ConcurrentHashMap<>());

        // Get the existing tracker for this specific skill, or create a new one
        playerBars.compute(skillId, (id, existingTracker) -> {
            class_3213 bar;
            if (existingTracker != null) {
                // --- UPDATE EXISTING BAR ---
                bar = existingTracker.bar();
                bar.method_5413(title);
                bar.method_5408(progress);
                bar.method_5416(color);
                return new BossBarTracker(bar, expiration); // Return new tracker with updated expiry
            } else {
                // --- CREATE NEW BAR ---
                bar = new class_3213(title, color, class_1259.class_1261.field_5795);
                bar.method_5408(progress);
                // Only the new bar is shown to the player; later updates change the same bar in
                // place.
                bar.method_14088(player);
                return new BossBarTracker(bar, expiration);
            }
        });
    }

    public static void onPlayerTick(PlayerTickEvent event) {
        class_3222 player = event.getPlayer();
        long currentTime = player.method_51469().method_8510();

        // Checks only every 20 ticks, so a bar can stay up to 19 ticks past its expiry.
        if (currentTime % CLEANUP_INTERVAL != 0) return;

        Map<class_2960, BossBarTracker> playerBars = ACTIVE_BARS.get(player.method_5667());
        if (playerBars == null || playerBars.isEmpty()) return;

        // removeIf is a clean way to remove from a map while iterating
        playerBars.values().removeIf(tracker -> {
            if (currentTime >= tracker.expirationTick()) {
                // Hide the expired bar from every player object it was shown to; after a respawn
                // that is the old object, not this one.
                tracker.bar().method_14094();
                return true; // Remove tracker from map
            }
            return false;
        });

        // Clean up the player's entry if no bars remain
        if (playerBars.isEmpty()) {
            // Removes the player's entry only when no bars remain.
            ACTIVE_BARS.remove(player.method_5667());
        }
    }
}
