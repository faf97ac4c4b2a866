/*
 * Records which block positions in each chunk were marked as placed. Each mark is kept twice: once
 * in a set keyed by the chunk object, which lookups use, and once in a set keyed by world and
 * packed chunk position, which NBT writing uses. The mark and clear methods update both sets, and
 * readFromNbt puts one shared set into both maps.
 */
package me.andy.mccore.api;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import me.andy.mccore.config.PlacementBlacklist;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2501;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class PlacedBlockRegistry {

    public static final String NBT_KEY = "McGather:PlacedBlocks";
    public static final String VERSION_KEY = "McGather:PlacedBlocksVersion";
    public static final byte CURRENT_VERSION = 1;

    private static final WeakHashMap<class_2818, LongOpenHashSet> CHUNK_DATA = new WeakHashMap<>();
    /**
     * Keyed weakly by world, then by packed chunk position, so saving works without the chunk
     * object and each dimension keeps its own sets; it shares set instances with CHUNK_DATA after
     * a read.
     */
    private static final Map<class_3218, ConcurrentHashMap<Long, LongOpenHashSet>> POS_DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private PlacedBlockRegistry() {}

    /**
     * Skips positions whose current block state PlacementBlacklist rejects; otherwise adds the
     * packed position to both sets and calls method_65063 on the chunk.
     */
    public static void markPlaced(class_3218 world, class_2338 pos) {
        if (PlacementBlacklist.isBlacklisted(world.method_8320(pos))) return;

        class_2818 chunk = getChunk(world, pos);
        if (chunk == null) return;
        long packed = pack(pos);
        getOrCreateSet(chunk).add(packed);
        getPosSet(world, chunk.method_12004()).add(packed);
        chunk.method_65063();
    }

    /**
     * Like markPlaced, but without the blacklist check.
     */
    public static void markPlacedDirect(class_3218 world, class_2338 pos) {
        class_2818 chunk = getChunk(world, pos);
        if (chunk == null) return;

        long packed = pack(pos);
        getOrCreateSet(chunk).add(packed);
        getPosSet(world, chunk.method_12004()).add(packed);
        chunk.method_65063();
    }

    /**
     * The position set and method_65063 are touched only when the chunk set held the entry, so
     * clearing an unmarked position changes nothing.
     */
    public static void clearPlaced(class_3218 world, class_2338 pos) {
        class_2818 chunk = getChunk(world, pos);
        if (chunk == null) return;

        long packed = pack(pos);
        LongOpenHashSet set = CHUNK_DATA.get(chunk);
        if (set != null && set.remove(packed)) {
            getPosSet(world, chunk.method_12004()).remove(packed);
            chunk.method_65063();
        }
    }

    public static boolean isPlayerPlaced(class_3218 world, class_2338 pos) {
        class_2818 chunk = getChunk(world, pos);
        if (chunk == null) return false;

        LongOpenHashSet set = CHUNK_DATA.get(chunk);
        return set != null && set.contains(pack(pos));
    }

    /**
     * Reads only the world-and-chunk-position map, so it needs no chunk object; an absent or empty
     * set writes neither key and leaves nbt unchanged.
     */
    public static void writeToNbtForPos(class_3218 world, class_1923 chunkPos, class_2487 nbt) {
        LongOpenHashSet set = posData(world).get(chunkPos.method_8324());
        if (set == null || set.isEmpty()) return;
        nbt.method_10567(VERSION_KEY, CURRENT_VERSION);
        nbt.method_10566(NBT_KEY, new class_2501(set.toLongArray()));
    }

    /**
     * Builds a fresh set from the stored array and replaces any set already held for this chunk in
     * both maps; a tag without NBT_KEY leaves the existing state as it is.
     */
    public static void readFromNbt(class_3218 world, class_2818 chunk, class_2487 nbt) {
        if (!nbt.method_10545(NBT_KEY)) return;
        nbt.method_10565(NBT_KEY).ifPresent(raw -> {
            LongOpenHashSet set = new LongOpenHashSet(raw.length);
            for (long v : raw) set.add(v);
            CHUNK_DATA.put(chunk, set);
            posData(world).put(chunk.method_12004().method_8324(), set);
        });
    }

    /**
     * X and Z keep their low four bits (0 to 15) and Y is offset by 64, so X takes bits 13-16, Y
     * bits 4-12 and Z bits 0-3; the fields stay apart while Y+64 is 0 to 511. Example: (17, 70,
     * -3) gives localX 1, localZ 13 and shiftedY 134, so 8192 | 2144 | 13 = 10349.
     */
    public static long pack(class_2338 pos) {
        int localX = pos.method_10263() & 0xF;
        int localZ = pos.method_10260() & 0xF;
        int shiftedY = pos.method_10264() + 64;
        return ((long) localX << 13) | ((long) shiftedY << 4) | localZ;
    }

    private static LongOpenHashSet getOrCreateSet(class_2818 chunk) {
        return CHUNK_DATA.computeIfAbsent(chunk, k -> new LongOpenHashSet());
    }

    private static ConcurrentHashMap<Long, LongOpenHashSet> posData(class_3218 world) {
        return POS_DATA.computeIfAbsent(world, w -> new ConcurrentHashMap<>());
    }

    private static LongOpenHashSet getPosSet(class_3218 world, class_1923 pos) {
        return posData(world).computeIfAbsent(pos.method_8324(), k -> new LongOpenHashSet());
    }

    /**
     * Returns null when method_22340 is false for pos, and every caller then returns without
     * changes or reports false.
     */
    public static class_2818 getChunk(class_3218 world, class_2338 pos) {
        if (!world.method_22340(pos)) return null;
        return world.method_8500(pos);
    }
}
