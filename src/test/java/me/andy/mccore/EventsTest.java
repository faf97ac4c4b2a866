/*
 * Records each SkillEventBus event a test causes and checks what the game's actions fire: block
 * breaks, item use, ticks, damage, fishing and crafting. One static list, filled by handlers
 * registered once when the class loads, is shared by all tests, and seen() picks out one event
 * class for one player. Handlers that cancel or change results act only on players named Cancels
 * or Denied and run after the recorder, so a cancelled event is still recorded.
 */
package me.andy.mccore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.andy.mccore.event.BlockBreakEvent;
import me.andy.mccore.event.EntityDamageEvent;
import me.andy.mccore.event.ItemActionStartEvent;
import me.andy.mccore.event.PlayerFishEvent;
import me.andy.mccore.event.PlayerTickEvent;
import me.andy.mccore.event.PlayerUseItemEvent;
import me.andy.mccore.event.SkillEvent;
import me.andy.mccore.event.SkillEventBus;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Jobs 16-21: SkillEventBus events fired from the game's actions, through Fabric API events and the mixins. */
class EventsTest {
    private static final List<SkillEvent> SEEN = new ArrayList<>();

    static {
        // This throwing handler is registered ahead of the recorder, so each recorded tick shows
        // the bus carried on past the failure.
        SkillEventBus.register(PlayerTickEvent.class, event -> { throw new IllegalStateException("broken handler"); });
        for (Class<? extends SkillEvent> type : List.of(BlockBreakEvent.class, PlayerUseItemEvent.class, PlayerTickEvent.class,
                EntityDamageEvent.class, PlayerFishEvent.class, ItemActionStartEvent.class, SkillEvent.class)) {
            // SkillEvent itself is included to show whether subclass events also reach handlers
            // for the base class.
            SkillEventBus.register(type, SEEN::add);
        }
        SkillEventBus.register(BlockBreakEvent.class, event -> event.setCancelled(event.getPlayer().method_5820().equals("Cancels")));
        SkillEventBus.register(PlayerUseItemEvent.class, event -> {
            if (event.getPlayer().method_5820().equals("Denied")) event.setResult(class_1269.field_5814);
        });
        SkillEventBus.register(PlayerFishEvent.class, event -> event.setCancelled(event.getPlayer().method_5820().equals("Cancels")));
    }

    private final Host host = new Host();

    private <T extends SkillEvent> List<T> seen(Class<T> type, class_3222 player) {
        // Matches the exact class, not subclasses, and the player by identity, so each event
        // counted was added by the handler for that class.
        return SEEN.stream().filter(e -> e.getClass() == type && e.getPlayer() == player).map(type::cast).toList();
    }

    @Test
    void blockBreakTellsWhetherPlayerPlacedAndCanBeCancelled() {
        class_3222 p = host.join("Breaker", 0), c = host.join("Cancels", 0);
        class_2338 natural = Host.pos(1, 63, 1), placed = Host.pos(2, 64, 1);
        p.setStackInHand(class_1268.field_5808, new class_1799(class_1802.DIRT, 1));
        p.placeBlock(placed);
        // The natural block at y 63 comes with the world; the other was just placed from the dirt
        // in hand.
        assertTrue(p.breakBlock(natural) && p.breakBlock(placed));
        assertEquals(List.of(natural, placed), seen(BlockBreakEvent.class, p).stream().map(BlockBreakEvent::getPos).toList());
        // Only the block this player placed is reported as player-placed.
        assertEquals(List.of(false, true), seen(BlockBreakEvent.class, p).stream().map(BlockBreakEvent::isPlayerPlaced).toList());
        assertFalse(c.breakBlock(Host.pos(3, 63, 1)));
        // The cancelled break leaves the stone in place.
        assertSame(class_2246.STONE, host.server.method_30002().method_8320(Host.pos(3, 63, 1)).method_26204());
    }

    @Test
    void useItemResultIsTheHandlersResult() {
        class_3222 p = host.join("User", 0), d = host.join("Denied", 0);
        p.setStackInHand(class_1268.field_5810, new class_1799(class_1802.FISHING_ROD, 1));
        // With no handler changing it, the use keeps the game's own result field_5812.
        assertEquals(class_1269.field_5812, p.useItem(class_1268.field_5810));
        assertSame(class_1802.FISHING_ROD, seen(PlayerUseItemEvent.class, p).get(0).getStack().method_7909());
        // Denied's handler swaps in field_5814, and useItem returns that even with nothing put in
        // hand.
        assertEquals(class_1269.field_5814, d.useItem(class_1268.field_5808));
    }

    @Test
    void playerTickFiresEveryTickPastAThrowingHandlerButNotToBaseClassHandlers() {
        class_3222 p = host.join("Ticker", 0);
        host.tick(3);
        // Three, not six, PlayerTickEvents were recorded, so the SkillEvent handler got none of
        // them, and the throwing handler did not stop the recorder.
        assertEquals(3, seen(PlayerTickEvent.class, p).size());
        assertEquals(0, seen(SkillEvent.class, p).size());
    }

    @Test
    void damageDealtAndTakenByPlayers() {
        class_3222 p = host.join("Fighter", 0);
        class_3218 world = host.server.method_30002();
        class_1309 mob = new class_1309(world);
        p.attack(mob);
        p.method_64397(world, new class_1282(mob), 2.0f);
        List<EntityDamageEvent> events = seen(EntityDamageEvent.class, p);
        assertEquals(2, events.size());
        // The attack dealt 1.0 with the player as attacker; the hit from a source built on the mob
        // dealt 2.0 with the player as target, in that order.
        assertTrue(events.get(0).isPlayerAttacker() && events.get(0).getTarget() == mob && events.get(0).getAmount() == 1.0f);
        assertTrue(events.get(1).isPlayerTarget() && events.get(1).getSource().method_5529() == mob && events.get(1).getAmount() == 2.0f);
    }

    @Test
    void fishingCatchFiresAndACancelledCatchGivesNothing() {
        for (String name : List.of("Angler", "Cancels")) {
            Host host = new Host();
            class_3222 p = host.join(name, 0);
            p.setStackInHand(class_1268.field_5808, new class_1799(class_1802.FISHING_ROD, 1));
            p.useItem(class_1268.field_5808);
            // Casting sets fishHook, bite puts the catch on it and the second use reels it in; the
            // catch arrives after one tick.
            p.fishHook.bite(new class_1799(class_1802.COD, 2));
            p.useItem(class_1268.field_5808);
            host.tick(1);
            PlayerFishEvent event = seen(PlayerFishEvent.class, p).get(0);
            assertEquals("2 minecraft:cod", event.getCaughtItem().toString());
            // The event carries the catch either way, but the cancelled catch leaves the inventory
            // empty.
            assertEquals(name.equals("Angler") ? "[2 minecraft:cod]" : "[]", p.inventory.toString());
        }
    }

    @Test
    void takingACraftedItemStartsCrafting() {
        class_3222 p = host.join("Crafter", 0);
        p.takeCraftResult(new class_1799(class_1802.OAK_LOG, 1), new class_1799(class_1802.OAK_PLANKS, 4));
        ItemActionStartEvent event = seen(ItemActionStartEvent.class, p).get(0);
        assertEquals(ItemActionStartEvent.ActionType.CRAFTING, event.getActionType());
        assertEquals("4 minecraft:oak_planks", event.getItem().toString());
        // The event carries the crafted planks, not the log used up, and the player's field_7512
        // handler.
        assertSame(p.field_7512, event.getScreenHandler());
    }
}
