package me.andy.mccore.api;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Base interface for McCore smelting hooks. Provides default implementations
 * that change nothing, so consumers only need to override what they care about.
 */
public interface McCoreSmeltingHooks {

    /**
     * Shared no-op instance used until a real one is registered.
     */
    McCoreSmeltingHooks EMPTY = new McCoreSmeltingHooks() {};

    /**
     * Called when a single smelt completes. Default returns 1 (no change).
     */
    default int onSingleSmeltComplete(class_3222 player, class_1799 outputStack) {
        // Returning 1 leaves the smelt result unchanged.
        return 1;
    }

    /**
     * Returns the fuel time to use. Default returns the base fuel time unchanged.
     */
    default int getEnhancedFuelTime(class_3222 player, class_1799 fuelStack, int baseFuelTime) {
        return baseFuelTime;
    }
}
