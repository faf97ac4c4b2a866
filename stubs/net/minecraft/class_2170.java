// Stand-in for Minecraft's CommandManager: command builder helpers.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

/**
 * Only the dedicated environment exists here, unlike Minecraft's three.
 */
public final class class_2170 {
    private class_2170() {}

    /** A literal node. */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    /** An argument node. */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** Which kind of server commands are registered for. */
    public enum class_5364 {
        /** A dedicated server. */
        field_25421
    }
}
