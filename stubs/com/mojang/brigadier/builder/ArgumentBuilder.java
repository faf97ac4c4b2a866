// Stand-in for Brigadier's ArgumentBuilder: fluent base for building command tree nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement;

    protected abstract T getThis();

    /** Builds the node for this builder, including its children. */
    public abstract CommandNode<S> build();

    /** Adds a child; the child is built now, so later changes to its builder are not seen. */
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Command<S> getCommand() { return command; }
    /**
     * Null when unset, where Brigadier defaults to a predicate that always passes.
     */
    public Predicate<S> getRequirement() { return requirement; }

    /** Adds the children collected via {@link #then} to a freshly created node. */
    protected CommandNode<S> withChildren(CommandNode<S> node) {
        for (CommandNode<S> child : children) {
            node.addChild(child);
        }
        return node;
    }
}
