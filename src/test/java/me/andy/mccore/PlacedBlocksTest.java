/*
 * Checks PlacedBlockRegistry marks as blocks are placed, broken, pushed, dropped as falling sand
 * and saved with their chunk. Blocks are placed by the player Builder through place(), and
 * placed() reads the mark in this Host's overworld. The blacklist in blacklist.toml decides which
 * placed blocks get no mark and is reread on /mccore reload.
 */
package me.andy.mccore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.andy.mccore.api.PlacedBlockRegistry;

import net.minecraft.class_1268;
import net.minecraft.class_1540;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 22-25: player-placed marks kept up by the mixins as blocks are placed, removed, pushed, dropped and saved. */
class PlacedBlocksTest {
    private final Host host = new Host();
    private final class_3218 world = host.server.method_30002();
    private final class_3222 player = host.join("Builder", 0);

    private void place(class_1792 item, class_2338 pos) {
        player.setStackInHand(class_1268.field_5808, new class_1799(item, 1));
        player.placeBlock(pos);
    }

    private boolean placed(class_2338 pos) { return PlacedBlockRegistry.isPlayerPlaced(world, pos); }

    @Test
    void placedBlocksMarkedUntilRemoved() {
        class_2338 pos = Host.pos(-20, 64, -20);
        place(class_1802.DIRT, pos);
        assertTrue(placed(pos));
        player.breakBlock(pos);
        assertFalse(placed(pos));
    }

    @Test
    void blacklistKeywordExactIdTagAndReload() {
        place(class_1802.CHEST, Host.pos(-20, 64, -10));
        place(class_1802.TNT, Host.pos(-20, 64, -11));
        place(class_1802.OAK_SIGN, Host.pos(-20, 64, -12));
        place(class_1802.OAK_LOG, Host.pos(-20, 64, -13));
        // The shipped blacklist leaves the chest, TNT and sign unmarked; the oak log is marked.
        assertEquals(List.of(false, false, false, true), List.of(placed(Host.pos(-20, 64, -10)), placed(Host.pos(-20, 64, -11)),
                placed(Host.pos(-20, 64, -12)), placed(Host.pos(-20, 64, -13))));
        // Swapping the chest entry for the logs tag and reloading flips both: logs are now skipped
        // and the chest marked.
        String old = host.edit("blacklist.toml", "\"chest\"", "\"#minecraft:logs\"");
        try {
            place(class_1802.OAK_LOG, Host.pos(-20, 65, -13));
            place(class_1802.CHEST, Host.pos(-20, 65, -10));
            assertEquals(List.of(false, true), List.of(placed(Host.pos(-20, 65, -13)), placed(Host.pos(-20, 65, -10))));
        } finally {
            host.restore("blacklist.toml", old);
        }
    }

    @Test
    void pistonCarriesMarksAlongTheRow() {
        class_2338 a = Host.pos(-10, 64, 5), b = Host.pos(-9, 64, 5);
        place(class_1802.DIRT, a);
        // Stone set straight into the world carries no mark, unlike the dirt the player placed.
        world.setBlockState(b, class_2246.STONE.getDefaultState());
        assertTrue(world.pushBlocks(Host.pos(-11, 64, 5), class_2350.EAST));
        // The row moves one block east and the marks with it: the dirt reaches b and keeps its
        // mark, the stone reaches x -8 unmarked, and a is left empty with none.
        assertEquals(List.of(false, true, false), List.of(placed(a), placed(b), placed(Host.pos(-8, 64, 5))));
        assertSame(class_2246.DIRT, world.method_8320(b).method_26204());
    }

    @Test
    void pushIntoAnUnloadedChunkIsRefused() {
        class_2338 edge = Host.pos(47, 64, 0);
        place(class_1802.DIRT, edge);
        // Pushing east from x 47 would enter x 48, the start of the next chunk, which is unloaded
        // here; the push is refused and the dirt and its mark stay.
        assertFalse(world.pushBlocks(Host.pos(46, 64, 0), class_2350.EAST));
        assertTrue(placed(edge));
        assertSame(class_2246.DIRT, world.method_8320(edge).method_26204());
    }

    @Test
    void fallingBlockKeepsItsMarkWhereItLands() {
        place(class_1802.SAND, Host.pos(10, 70, 10));
        // Sand set without a player gives an unmarked fall to compare with.
        world.setBlockState(Host.pos(12, 70, 10), class_2246.SAND.getDefaultState());
        host.tick(4);
        class_1540 falling = (class_1540) world.getEntities().stream().filter(e -> e instanceof class_1540 && e.method_24515().method_10263() == 10).findFirst().orElseThrow();
        // The falling sand is reloaded mid-fall, so the mark has to travel with the entity through
        // that reload.
        world.reloadEntity(falling);
        host.tick(10);
        assertSame(class_2246.SAND, world.method_8320(Host.pos(10, 64, 10)).method_26204());
        // The mark leaves y 70 and reappears where the sand lands at y 64; the other sand lands
        // unmarked.
        assertEquals(List.of(false, true, false), List.of(placed(Host.pos(10, 70, 10)), placed(Host.pos(10, 64, 10)), placed(Host.pos(12, 64, 10))));
    }

    @Test
    void marksSurviveAChunkSaveAndReload() {
        // Chunk 1,1 spans x and z 16 to 31; these corners at y -64 and 319 are the lowest and
        // highest positions the saved marks must hold.
        List<class_2338> edges = List.of(Host.pos(16, -64, 16), Host.pos(31, 319, 31), Host.pos(16, 319, 31), Host.pos(31, -64, 16));
        // Breaking first clears whatever is there so each placement succeeds.
        edges.forEach(pos -> player.breakBlock(pos));
        edges.forEach(pos -> place(class_1802.DIRT, pos));
        class_1923 chunk = new class_1923(1, 1);
        // Another Host's world never had these marks, so its own load of the chunk finds none.
        class_3218 other = new Host().server.method_30002();
        other.unloadChunk(chunk);
        other.loadChunk(chunk);
        assertFalse(PlacedBlockRegistry.isPlayerPlaced(other, edges.get(0)));
        world.unloadChunk(chunk);
        // Unloading drops the chunk's marks from lookup until it is loaded again.
        assertFalse(placed(edges.get(0)));
        world.loadChunk(chunk);
        assertTrue(edges.stream().allMatch(this::placed));
        // Neighbours one block off a corner stay unmarked, so positions are restored exactly.
        assertFalse(placed(Host.pos(17, -64, 16)) || placed(Host.pos(31, 318, 31)) || placed(Host.pos(16, -63, 16)));
    }
}
