// Stand-in for Minecraft's World: loaded chunks of blocks, entities, scheduled block ticks and the time.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_5539 {
    private final MinecraftServer server;
    final Map<Long, class_2818> chunks = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    final Map<class_2338, Long> scheduledTicks = new HashMap<>();
    long time;

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    /** Whether this is a client's world; the stand-in world is the server's. */
    public boolean method_8608() { return false; }

    /** The server. */
    public MinecraftServer method_8503() { return server; }

    /** The time in ticks. */
    public long method_8510() { return time; }

    /** Whether the chunk holding the position is loaded. */
    public boolean method_22340(class_2338 pos) { return chunks.containsKey(new class_1923(pos).method_8324()); }

    /** The loaded chunk holding the position, or null. */
    public class_2818 method_8500(class_2338 pos) { return chunks.get(new class_1923(pos).method_8324()); }

    /** The block at the position; air in an unloaded chunk. */
    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = method_8500(pos);
        return chunk == null ? class_2246.AIR.getDefaultState() : chunk.getBlockState(pos);
    }

    /** The block entity at the position, or null. */
    public class_2586 method_8321(class_2338 pos) {
        class_2818 chunk = method_8500(pos);
        return chunk == null ? null : chunk.blockEntities.get(pos);
    }

    /** Adds an entity. */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    /** Removes the block (a piston's move sets move); false when there was none. */
    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored here.
        if (method_8320(pos).isAir()) return false;
        return setBlockState(pos, class_2246.AIR.getDefaultState());
    }

    /** Sets a block; a gravity block there or above gets a tick scheduled, as a neighbour change does. */
    public boolean setBlockState(class_2338 pos, class_2680 state) {
        class_2818 chunk = method_8500(pos);
        if (chunk == null) return false;
        chunk.setBlockState(pos, state);
        for (class_2338 p : List.of(pos, pos.method_10093(class_2350.UP))) {
            if (method_8320(p).method_26204() instanceof class_2346) scheduledTicks.putIfAbsent(p, time + 2);
        }
        return true;
    }

    public List<class_1297> getEntities() { return entities; }

    /** The online player nearest to an entity, or null. */
    public class_1657 nearestPlayer(class_1297 entity) {
        // Uses Manhattan distance with no range limit. Minecraft measures straight-line distance.
        return entities.stream().filter(e -> e instanceof class_1657 && !e.method_31481()).map(e -> (class_1657) e)
                .min(Comparator.comparingDouble(p -> Math.abs(p.x - entity.x) + Math.abs(p.y - entity.y) + Math.abs(p.z - entity.z))).orElse(null);
    }
}
