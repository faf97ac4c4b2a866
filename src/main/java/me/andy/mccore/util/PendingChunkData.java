package me.andy.mccore.util;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import me.andy.mccore.api.PlacedBlockRegistry;

import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_5539;

/**
 * A thread-safe utility that temporarily holds the NBT data of a chunk
 * between the moment it is read and the moment the chunk object is loaded,
 * so it can then be handed to the placed block registry.
 */
public final class PendingChunkData {
    // Thread-safe map keyed weakly by world, then by the packed chunk position.
    private static final Map<class_5539, ConcurrentHashMap<Long, class_2487>> PENDING = Collections.synchronizedMap(new WeakHashMap<>());

    private PendingChunkData() {}

    /**
     * Stores the NBT of a chunk that is about to be loaded.
     * @param world The world the chunk belongs to.
     * @param pos The position of the chunk.
     * @param nbt The NBT data of the chunk.
     */
    public static void store(class_5539 world, class_1923 pos, class_2487 nbt) {
        // Keyed by the world and the packed long form of the position, so a second store for the
        // same chunk before consume replaces the first.
        PENDING.computeIfAbsent(world, w -> new ConcurrentHashMap<>()).put(pos.method_8324(), nbt);
    }

    /**
     * Consumes the stored NBT data for a given chunk, passing it to the
     * registry to be read. This method removes the data from the pending map.
     * @param world The world the chunk belongs to.
     * @param pos The position of the chunk being loaded.
     * @param chunk The chunk object that will receive the data.
     */
    public static void consume(class_3218 world, class_1923 pos, class_2818 chunk) {
        // Remove, not get, so the data is handed over at most once and the map does not grow with
        // loaded chunks.
        class_2487 nbt = PENDING.computeIfAbsent(world, w -> new ConcurrentHashMap<>()).remove(pos.method_8324());
        // A chunk with nothing stored is left untouched.
        if (nbt != null) {
            // Once the data is retrieved, we hand it off to our central API registry.
            PlacedBlockRegistry.readFromNbt(world, chunk, nbt);
        }
    }
}
