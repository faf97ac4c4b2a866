// Stand-in for Minecraft's ServerCommandSource: who runs a command (the console or a player) and where output goes.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    /** Whether it has at least this permission level. */
    public boolean method_9259(int level) { return this.level >= level; }

    /** Sends feedback: to the player, or printed for the console. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored. Minecraft also tells other operators when it is set.
        if (player != null) player.method_7353(feedback.get(), false);
        else server.print(feedback.get().toDisplayString());
    }

    /** Sends an error. */
    public void method_9213(class_2561 message) {
        if (player != null) player.receive("[error] " + message.getString());
        else server.print("[error] " + message.getString());
    }

    /** The server. */
    public MinecraftServer method_9211() { return server; }

    /** The player running it, or null for the console. */
    public class_3222 method_44023() { return player; }

    /** The player running it; an error for the console. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new SimpleCommandExceptionType(class_2561.method_43470("A player is required to run this command here")).create();
        return player;
    }
}
