/*
 * Checks furnace claiming and locking and the smelting hooks, using a furnace the player Owner
 * places at one spot in the overworld. The first player to open a placed furnace claims it, others
 * are turned away, and players at the admin level are told who owns it. Hooks set in
 * McCoreSmeltingRegistry change output and fuel only while the owner is online.
 */
package me.andy.mccore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import me.andy.mccore.api.AbstractFurnaceOwner;
import me.andy.mccore.api.McCoreSmeltingHooks;
import me.andy.mccore.api.McCoreSmeltingRegistry;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 26-27: furnace ownership and locking, and the smelting hooks. */
class FurnaceTest {
    private final Host host = new Host();
    private final class_3218 world = host.server.method_30002();
    private final class_3222 owner = host.join("Owner", 0);
    private final class_2338 pos = Host.pos(5, 64, 5);

    /**
     * Places the furnace from Owner's hand and returns the block entity at pos; opening it, and so
     * claiming it, is left to each test.
     */
    private class_2609 furnace() {
        owner.setStackInHand(class_1268.field_5808, new class_1799(class_1802.FURNACE, 1));
        owner.placeBlock(pos);
        return (class_2609) world.method_8321(pos);
    }

    @AfterEach
    void noHooks() { McCoreSmeltingRegistry.register(McCoreSmeltingHooks.EMPTY); }

    @Test
    void firstOpenerClaimsOthersLockedOutAdminsToldTheOwner() {
        furnace();
        class_3222 other = host.join("Other", 0), admin = host.join("Admin", 2);
        assertEquals(class_1269.field_5812, owner.useBlock(pos));
        // The claim is reported twice, in chat and on the action bar.
        assertEquals(List.of("You claimed this furnace.", "[action bar] Furnace claimed"), owner.received);
        assertEquals(class_1269.field_5814, other.useBlock(pos));
        assertEquals("This furnace belongs to another player.", other.received.get(0));
        // Admin joined at level 2, the shipped admin_permission_level, so it may open the furnace
        // and is told the owner.
        assertEquals(class_1269.field_5812, admin.useBlock(pos));
        host.server.leave(owner);
        admin.useBlock(pos);
        // With Owner gone, the owner's name is no longer found and reads as Unknown.
        assertEquals(List.of("This furnace belongs to Owner.", "[action bar] Owner: Owner", "This furnace belongs to Unknown.", "[action bar] Owner: Unknown"),
                admin.received);
    }

    @Test
    void levelZeroTurnsLockingOff() {
        furnace();
        owner.useBlock(pos);
        class_3222 other = host.join("Other", 0);
        String old = host.edit("mccore.toml", "admin_permission_level = 2", "admin_permission_level = 0");
        try {
            // With the admin level set to 0 anyone may open the furnace and no message is sent.
            assertEquals(class_1269.field_5812, other.useBlock(pos));
            assertEquals(List.of(), other.received);
        } finally {
            host.restore("mccore.toml", old);
        }
    }

    @Test
    void ownerSavedWithTheFurnaceAndABadValueReadsUnowned() {
        furnace();
        owner.useBlock(pos);
        world.unloadChunk(new class_1923(pos));
        world.loadChunk(new class_1923(pos));
        // The owner survives the chunk being unloaded and loaded, so Other is still refused.
        assertEquals(class_1269.field_5814, host.join("Other", 0).useBlock(pos));
        class_2487 bad = new class_2487();
        bad.put("McG_OwnerUUID_Str", "not-a-uuid");
        world.method_8321(pos).load(bad);
        // An owner value that does not parse as a UUID loads as no owner instead of failing.
        assertNull(((AbstractFurnaceOwner) world.method_8321(pos)).mccore$getOwnerUUID());
    }

    @Test
    void hooksGiveExtraOutputAndFuelTimeWhileTheOwnerIsOnline() {
        McCoreSmeltingRegistry.register(new McCoreSmeltingHooks() {
            public int onSingleSmeltComplete(class_3222 player, class_1799 output) { return 3; }
            public int getEnhancedFuelTime(class_3222 player, class_1799 fuel, int base) { return base * 2; }
        });
        class_2609 furnace = furnace();
        owner.useBlock(pos);
        furnace.getSlots().set(0, new class_1799(class_1802.RAW_IRON, 5));
        furnace.getSlots().set(1, new class_1799(class_1802.COAL, 2));
        // 200 ticks smelt one raw iron; the hook turns that result into 3 ingots, and coal's 1600
        // burn ticks doubled to 3200 leave 3000.
        host.tick(200);
        assertEquals("3 minecraft:iron_ingot", furnace.getSlots().get(2).toString());
        assertEquals(3000, furnace.getBurnTime());
        furnace.getSlots().get(2).method_7939(63);
        host.tick(200);
        // From 63, another smelt yielding 3 still stops at the 64-item stack limit.
        assertEquals("64 minecraft:iron_ingot", furnace.getSlots().get(2).toString());
        host.server.leave(owner);
        furnace.getSlots().set(2, class_1799.field_8037);
        host.tick(200);
        // With Owner offline the hooks are skipped and one smelt gives one ingot.
        assertEquals("1 minecraft:iron_ingot", furnace.getSlots().get(2).toString());
    }

    @Test
    void withoutHooksSmeltingIsTheGamesOwn() {
        class_2609 furnace = furnace();
        owner.useBlock(pos);
        furnace.getSlots().set(0, new class_1799(class_1802.RAW_IRON, 1));
        furnace.getSlots().set(1, new class_1799(class_1802.COAL, 1));
        host.tick(200);
        assertEquals("1 minecraft:iron_ingot", furnace.getSlots().get(2).toString());
        // 1600 burn ticks less the 200 spent smelting leave 1400.
        assertEquals(1400, furnace.getBurnTime());
    }
}
