// Stand-in for Minecraft's WorldChunk: a loaded 16x16 column; stone below y=64 and air above, unless changed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2818 extends class_2791 {
    private final class_3218 world;
    private final class_1923 pos;
    final Map<class_2338, class_2680> blocks;
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private boolean needsSaving;

    /** Promotes a proto chunk that was generated or read from saved data. */
    public class_2818(class_3218 world, class_2839 protoChunk, class_6829 entityLoader) {
        this.world = world;
        this.pos = protoChunk.pos;
        this.blocks = new HashMap<>(protoChunk.blocks);
        blocks.forEach((p, state) -> {
            // Only furnaces get block entities here, unlike Minecraft, where every block entity
            // block gets its own.
            if (state.method_26204() instanceof class_2363) blockEntities.put(p, new class_2609(world, p));
        });
        protoChunk.blockEntities.forEach((p, nbt) -> blockEntities.get(p).load(nbt));
        entityLoader.run(this);
    }

    /** The chunk position. */
    public class_1923 method_12004() { return pos; }

    /** Marks it as changed since its last save. */
    public void method_65063() { needsSaving = true; }

    class_2680 getBlockState(class_2338 p) {
        return blocks.getOrDefault(p, (p.method_10264() < 64 ? class_2246.STONE : class_2246.AIR).getDefaultState());
    }

    void setBlockState(class_2338 p, class_2680 state) {
        blocks.put(p, state);
        needsSaving = true;
        if (state.method_26204() instanceof class_2363) blockEntities.putIfAbsent(p, new class_2609(world, p));
        else blockEntities.remove(p);
    }

    /** Adds the entities saved with a chunk once it is loaded. */
    @FunctionalInterface
    public interface class_6829 {
        void run(class_2818 chunk);
    }
}
