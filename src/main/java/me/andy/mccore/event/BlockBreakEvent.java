/*
 * Describes a player breaking a block for skill handlers, with a cancelled flag that handlers can
 * set and the dispatching code can read after dispatch.
 */
package me.andy.mccore.event;

import me.andy.mccore.api.PlacedBlockRegistry;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class BlockBreakEvent extends SkillEvent {
    private final class_2338 pos;
    private final class_2680 state;
    private final boolean isPlayerPlaced;
    private boolean cancelled = false;

    public BlockBreakEvent(@NotNull class_3222 player, @NotNull class_2338 pos, @NotNull class_2680 state) {
        super(player);
        this.pos = pos.method_10062();
        this.state = state;
        // Looked up once here, so later registry changes don't alter it; false whenever the
        // player's world is not a class_3218.
        this.isPlayerPlaced = player.method_51469() instanceof class_3218 sw &&
                PlacedBlockRegistry.isPlayerPlaced(sw, this.pos);
    }

    public class_2338 getPos() { return pos; }
    public class_2680 getState() { return state; }
    public boolean isPlayerPlaced() { return isPlayerPlaced; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
