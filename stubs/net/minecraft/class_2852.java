// Stand-in for Minecraft's SerializedChunk: a chunk's saved form, between the chunk and its data.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps blocks and block entities in maps by position and writes them as compounds keyed "x,y,z",
 * with each block written as its toString text; Minecraft stores blocks in per-section palettes
 * instead.
 */
public class class_2852 {
    private final class_1923 chunkPos;
    private final Map<class_2338, class_2680> blocks;
    private final Map<class_2338, class_2487> blockEntities;

    private class_2852(class_1923 chunkPos, Map<class_2338, class_2680> blocks, Map<class_2338, class_2487> blockEntities) {
        this.chunkPos = chunkPos;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    /** Takes the data of a world's chunk. */
    public static class_2852 method_61795(class_3218 world, class_2791 chunk) {
        class_2818 loaded = (class_2818) chunk;
        Map<class_2338, class_2487> blockEntities = new HashMap<>();
        loaded.blockEntities.forEach((pos, be) -> blockEntities.put(pos, be.save()));
        return new class_2852(loaded.method_12004(), new HashMap<>(loaded.blocks), blockEntities);
    }

    /** The chunk position. */
    public class_1923 comp_2946() { return chunkPos; }

    /** Writes the data. */
    public class_2487 method_12410() {
        class_2487 nbt = new class_2487();
        nbt.put("xPos", chunkPos.x());
        nbt.put("zPos", chunkPos.z());
        class_2487 blockData = new class_2487();
        blocks.forEach((pos, state) -> blockData.put(key(pos), state.toString()));
        nbt.method_10566("blocks", blockData);
        class_2487 entityData = new class_2487();
        blockEntities.forEach((pos, be) -> entityData.method_10566(key(pos), be));
        nbt.method_10566("block_entities", entityData);
        return nbt;
    }

    /** Reads the data. */
    public static class_2852 method_61794(class_5539 world, class_11897 palettesFactory, class_2487 nbt) {
        // The world and palettes factory arguments are ignored here, whereas Minecraft uses them
        // for the chunk's sections and palettes.
        Map<class_2338, class_2680> blocks = new HashMap<>();
        ((class_2487) nbt.get("blocks")).values().forEach((key, id) -> blocks.put(pos(key), class_2246.byId((String) id).getDefaultState()));
        Map<class_2338, class_2487> blockEntities = new HashMap<>();
        ((class_2487) nbt.get("block_entities")).values().forEach((key, data) -> blockEntities.put(pos(key), (class_2487) data));
        return new class_2852(new class_1923((int) nbt.get("xPos"), (int) nbt.get("zPos")), blocks, blockEntities);
    }

    public class_2839 convert() {
        class_2839 proto = new class_2839(chunkPos);
        proto.blocks.putAll(blocks);
        proto.blockEntities.putAll(blockEntities);
        return proto;
    }

    private static String key(class_2338 pos) { return pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260(); }

    private static class_2338 pos(String key) {
        String[] p = key.split(",");
        return new class_2338(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }
}
