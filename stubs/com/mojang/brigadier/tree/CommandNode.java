// Stand-in for Brigadier's CommandNode: one node (literal or argument) of a command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A literal node has no type; an argument node has an {@link ArgumentType}. Children keep insertion order. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestionProvider;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement,
                       SuggestionProvider<S> suggestionProvider) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.suggestionProvider = suggestionProvider;
    }

    public String getName() { return name; }
    public ArgumentType<?> getType() { return type; }
    public boolean isLiteral() { return type == null; }
    public Command<S> getCommand() { return command; }
    public SuggestionProvider<S> getSuggestionsProvider() { return suggestionProvider; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }

    public boolean canUse(S source) {
        return requirement == null || requirement.test(source);
    }

    /**
     * Adds a child. If a child of the same name and kind exists, the new node is merged into it:
     * its command/requirement replace the old ones when set, and its children are added recursively.
     * A same-named child of the other kind (literal vs argument) is replaced.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        // Brigadier merges into a same-named child of either kind; only this stub replaces one of
        // the other kind.
        if (existing == null || existing.isLiteral() != node.isLiteral()) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        // Brigadier keeps the old requirement on a merge; this stub replaces it.
        if (node.requirement != null) {
            existing.requirement = node.requirement;
        }
        for (CommandNode<S> grandChild : node.children.values()) {
            existing.addChild(grandChild);
        }
    }
}
