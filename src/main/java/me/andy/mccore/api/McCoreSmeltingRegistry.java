package me.andy.mccore.api;

import java.util.Objects;

/**
 * Holds the current smelting hooks implementation.
 * Defaults to EMPTY (no-op) until one is registered.
 */
public final class McCoreSmeltingRegistry {
    /** The active smelting hooks implementation. */
    public static McCoreSmeltingHooks INSTANCE = McCoreSmeltingHooks.EMPTY;
    /**
     * Static holder, not meant to be instantiated.
     */
    private McCoreSmeltingRegistry() {}
    public static void register(McCoreSmeltingHooks hooks) {
        // Null is rejected so INSTANCE always holds a usable implementation.
        INSTANCE = Objects.requireNonNull(hooks, "McCoreSmeltingHooks implementation cannot be null");
    }
}
