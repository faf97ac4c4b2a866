// Stand-in for Brigadier's Command: the action run when a parsed command reaches an executable node.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    /** Runs the command; the returned int is passed back by {@link CommandDispatcher#execute}. */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
