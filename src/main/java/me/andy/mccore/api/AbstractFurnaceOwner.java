package me.andy.mccore.api;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * Stores and retrieves the UUID of the player that owns a furnace.
 */
public interface AbstractFurnaceOwner {

    /**
     * Gets the UUID of the player that owns this furnace.
     * @return The player's UUID, or null if no owner is set.
     */
    @Nullable
    UUID mccore$getOwnerUUID();


    /**
     * Pass null to clear the owner.
     */
    void mccore$setOwnerUUID(@Nullable UUID uuid);
}
