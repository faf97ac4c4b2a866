// Stand-in for Minecraft's ServerPlayerEntity: a connected player; what it is sent is kept and printed, and the
// game's side of each player action (place, break, use, open, attack, craft) is a plain method here.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final class_3244 networkHandler = new class_3244(this);
    /** Every line this player was sent: chat, action bar and boss bar changes. */
    public final List<String> received = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, String name, int permissionLevel) {
        super(world, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        setPos(0.5, 64, 0.5);
    }

    /** The world it is in. */
    public class_1937 method_51469() { return method_73183(); }

    /** Whether it has at least this permission level. */
    public boolean method_64475(int level) { return permissionLevel >= level; }

    public int getPermissionLevel() { return permissionLevel; }
    public class_3244 getNetworkHandler() { return networkHandler; }

    /** Sends a message to its chat, or to its action bar when overlay is set. */
    public void method_7353(class_2561 message, boolean overlay) {
        receive((overlay ? "[action bar] " : "") + message.toDisplayString());
    }

    public void receive(String line) {
        received.add(line);
        server.print(name + ": " + line);
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** Places the block item in the main hand at the position. */
    public class_1269 placeBlock(class_2338 pos) {
        class_1799 stack = method_5998(class_1268.field_5808);
        if (!(stack.method_7909() instanceof class_1747 item)) return class_1269.field_5811;
        return item.method_7712(new class_1750(this, class_1268.field_5808, stack, pos));
    }

    /** Breaks a block, unless a PlayerBlockBreakEvents.BEFORE listener cancels it. */
    public boolean breakBlock(class_2338 pos) {
        class_1937 world = method_73183();
        class_2680 state = world.method_8320(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this, pos, state, world.method_8321(pos))) return false;
        // No PlayerBlockBreakEvents.AFTER or CANCELED listener runs here, unlike Fabric on
        // Minecraft, which calls them after a break or a cancel.
        return world.method_8650(pos, false);
    }

    /** Uses the item in a hand: UseItemCallback first, then the item's own use (a fishing rod casts or reels in). */
    public class_1269 useItem(class_1268 hand) {
        class_1269 result = UseItemCallback.EVENT.invoker().interact(this, method_73183(), hand);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_31574(class_1802.FISHING_ROD)) return class_1269.field_5811;
        if (fishHook != null) {
            fishHook.method_6957(stack);
        } else {
            fishHook = new class_1536(this, method_73183());
            method_73183().method_8649(fishHook);
        }
        return class_1269.field_5812;
    }

    /** Uses (right-clicks) a block, such as opening a furnace. */
    public class_1269 useBlock(class_2338 pos) {
        class_2680 state = method_73183().method_8320(pos);
        if (!(state.method_26204() instanceof class_2363 furnace)) return class_1269.field_5811;
        return furnace.method_55766(state, method_73183(), pos, this, new class_3965(pos));
    }

    public boolean attack(class_1309 target) {
        // Every attack deals 1.0 damage here, unlike Minecraft, where it depends on the weapon and
        // attack strength.
        return target.method_64397((class_3218) method_73183(), new class_1282(this), 1.0f);
    }

    /** Takes a crafted stack out of a crafting table's result slot, using up one of the ingredients. */
    public void takeCraftResult(class_1799 ingredients, class_1799 result) {
        field_7512 = new class_1703();
        new class_1734(ingredients).method_7667(this, result);
        giveItem(result);
    }
}
