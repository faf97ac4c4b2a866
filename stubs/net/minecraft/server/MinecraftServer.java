// Stand-in for Minecraft's dedicated server: starts the loaded mods, the overworld, the scoreboard and the
// commands; ticks; lets players join, leave and respawn (their data saved through Fabric attachments); stops.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Consumer<String> output;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_269 scoreboard = new class_269();
    private final class_3324 playerManager = new class_3324();
    /**
     * Saved data lives only in this map, so it is lost when the process ends, unlike Minecraft,
     * which writes player files to disk.
     */
    private final Map<UUID, class_2487> savedPlayers = new HashMap<>();
    private final class_3218 overworld;

    /** Starts the server: mods initialised, commands registered, then SERVER_STARTED. */
    public MinecraftServer(Consumer<String> output) {
        this.output = output;
        FabricLoader.getInstance().runMainEntrypoints();
        overworld = new class_3218(this);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() {}, class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void print(String line) { output.accept(line); }

    /** The online players' names. */
    public String[] method_3858() { return playerManager.method_14571().stream().map(class_3222::method_5820).toArray(String[]::new); }

    /** The player manager. */
    public class_3324 method_3760() { return playerManager; }

    /** The overworld. */
    public class_3218 method_30002() { return overworld; }

    /** The scoreboard. */
    public class_269 method_3845() { return scoreboard; }

    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /**
     * Only the overworld ticks here, unlike Minecraft, which ticks every loaded world.
     */
    public void tick() { overworld.tick(); }

    /** Runs a command line from the console (permission 4) or as a player; errors go back to the source. */
    public int runCommand(class_3222 player, String command) {
        class_2168 source = new class_2168(this, player, player == null ? 4 : player.getPermissionLevel());
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    /** A player joins with its saved data, if any; JOIN fires. */
    public class_3222 join(String name, int permissionLevel) {
        class_3222 player = new class_3222(this, overworld, name, permissionLevel);
        class_2487 saved = savedPlayers.get(player.method_5667());
        if (saved != null) player.readAttachments(saved);
        playerManager.method_14571().add(player);
        overworld.method_8649(player);
        print(name + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.getNetworkHandler(), new PacketSender() {}, this);
        return player;
    }

    /** A player leaves: DISCONNECT fires and its data is saved. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.getNetworkHandler(), this);
        class_2487 data = new class_2487();
        player.writeAttachments(data);
        savedPlayers.put(player.method_5667(), data);
        playerManager.method_14571().remove(player);
        player.discard();
        overworld.getEntities().remove(player);
        print(player.method_5820() + " left the game");
    }

    /** A dead player respawns as a new player object, keeping what copies on death. */
    public class_3222 respawn(class_3222 dead) {
        class_3222 player = new class_3222(this, overworld, dead.method_5820(), dead.getPermissionLevel());
        player.copyAttachmentsOnDeath(dead);
        dead.discard();
        overworld.getEntities().remove(dead);
        playerManager.method_14571().set(playerManager.method_14571().indexOf(dead), player);
        overworld.method_8649(player);
        return player;
    }

    /** Stops: SERVER_STOPPING fires, then every player leaves. */
    public void stop() {
        // SERVER_STOPPED never fires here, unlike Fabric on a real server, which fires it after
        // shutdown.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : playerManager.method_14571().toArray(new class_3222[0])) leave(player);
    }
}
