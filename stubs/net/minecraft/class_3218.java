// Stand-in for Minecraft's ServerWorld: the overworld, its ticks, saved data, and chunk and entity saving.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager = new class_26();
    /**
     * Chunk data stays in memory here, unlike Minecraft, which writes it to region files on disk.
     */
    private final Map<Long, class_2487> savedChunks = new HashMap<>();
    final class_5455 registryManager = new class_5455() {};
    final class_9895 fuelRegistry = new class_9895();

    public class_3218(MinecraftServer server) {
        super(server);
        // Only these 5x5 chunks around the origin load here, unlike Minecraft, which loads chunks
        // around players.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) loadChunk(new class_1923(x, z));
    }

    /** The saved data of this world. */
    public class_26 method_17983() { return persistentStateManager; }

    /** One tick: due block ticks, entities (players included), block entities, then END_WORLD_TICK. */
    public void tick() {
        time++;
        new HashMap<>(scheduledTicks).forEach((pos, due) -> {
            if (due > time) return;
            scheduledTicks.remove(pos);
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2346 block) block.method_9588(state, this, pos, new class_5819());
        });
        for (class_1297 entity : new ArrayList<>(entities)) if (!entity.method_31481()) entity.method_5773();
        entities.removeIf(e -> e.method_31481() && !(e instanceof class_3222));
        for (class_2818 chunk : new ArrayList<>(chunks.values())) {
            for (class_2586 be : new ArrayList<>(chunk.blockEntities.values())) {
                if (be instanceof class_2609 furnace) class_2609.method_31651(this, furnace.getPos(), method_8320(furnace.getPos()), furnace);
            }
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** Saves a loaded chunk's data. */
    public void saveChunk(class_1923 pos) {
        class_2818 chunk = chunks.get(pos.method_8324());
        if (chunk != null) savedChunks.put(pos.method_8324(), class_2852.method_61795(this, chunk).method_12410());
    }

    /** Saves and unloads a chunk. */
    public void unloadChunk(class_1923 pos) {
        saveChunk(pos);
        chunks.remove(pos.method_8324());
    }

    /** Loads a chunk from its saved data, or makes a new one. */
    public class_2818 loadChunk(class_1923 pos) {
        class_2487 nbt = savedChunks.get(pos.method_8324());
        class_2839 proto = nbt == null ? new class_2839(pos) : class_2852.method_61794(this, null, nbt).convert();
        class_2818 chunk = new class_2818(this, proto, loaded -> {});
        chunks.put(pos.method_8324(), chunk);
        return chunk;
    }

    /** Saves an entity, removes it, and loads it back from its data, as a chunk unload and reload does. */
    public class_1540 reloadEntity(class_1540 entity) {
        class_2487 nbt = entity.save();
        entity.discard();
        entities.remove(entity);
        class_1540 loaded = class_1540.load(this, nbt);
        method_8649(loaded);
        return loaded;
    }

    /** Pushes the blocks in front of a piston one step, if a PistonHandler allows it once to decide and again to move. */
    public boolean pushBlocks(class_2338 pistonPos, class_2350 direction) {
        if (!new class_2674(this, pistonPos, direction).method_11537()) return false;
        class_2674 handler = new class_2674(this, pistonPos, direction);
        if (!handler.method_11537()) return false;
        List<class_2338> moved = handler.method_11541();
        List<class_2680> states = moved.stream().map(this::method_8320).toList();
        for (class_2338 pos : moved) method_8650(pos, true);
        for (int i = 0; i < moved.size(); i++) setBlockState(moved.get(i).method_10093(direction), states.get(i));
        return true;
    }
}
