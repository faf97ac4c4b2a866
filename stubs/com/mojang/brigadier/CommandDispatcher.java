// Stand-in for Brigadier's CommandDispatcher: parses and runs registered command trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Words are separated by single spaces; a leading '/' is ignored. */
public class CommandDispatcher<S> {
    public static final String UNKNOWN_COMMAND = "Unknown or incomplete command";
    public static final String INCORRECT_ARGUMENT = "Incorrect argument for command";

    private final CommandNode<S> root = new CommandNode<>("", null, null, null, null);

    /** Adds the command under the root, merging into an existing literal of the same name. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // Returns the node stored under the root, which after a merge is the earlier node;
        // Brigadier instead returns the node it has just built.
        root.addChild(command.build());
        return root.getChild(command.getLiteral());
    }

    /** Parses {@code input} for {@code source} and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        // A leading slash is dropped here, while Brigadier's own dispatcher parses the input
        // exactly as given.
        CommandNode<S> node = walk(new StringReader(stripSlash(input)), context);
        if (node.getCommand() == null) {
            throw CommandSyntaxException.of(UNKNOWN_COMMAND);
        }
        return node.getCommand().run(context);
    }

    /** Suggests completions for the word after the last space, given the words before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        // Brigadier takes the results of parse() here rather than raw input and a source; this
        // stub re-walks only the words before the last space.
        int offset = input.startsWith("/") ? 1 : 0;
        int start = Math.max(offset, input.lastIndexOf(' ') + 1);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node;
        try {
            node = walk(new StringReader(input.substring(offset, Math.max(offset, start - 1))), context);
        } catch (CommandSyntaxException e) {
            return CompletableFuture.completedFuture(Suggestions.empty());
        }
        SuggestionsBuilder literals = new SuggestionsBuilder(input, start);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.isLiteral()) {
                if (child.getName().toLowerCase(Locale.ROOT).startsWith(literals.getRemainingLowerCase())) {
                    literals.suggest(child.getName());
                }
            } else if (child.getSuggestionsProvider() != null) {
                try {
                    futures.add(child.getSuggestionsProvider()
                            .getSuggestions(context, new SuggestionsBuilder(input, start))
                            .exceptionally(e -> Suggestions.empty()));
                } catch (CommandSyntaxException e) {
                    // a failing provider just contributes nothing
                }
            }
        }
        futures.add(literals.buildFuture());
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(done -> {
            List<Suggestion> all = futures.stream().flatMap(f -> f.join().getList().stream()).distinct()
                    .sorted(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER)
                            .thenComparing(Suggestion::getText))
                    .toList();
            return all.isEmpty() ? Suggestions.empty() : new Suggestions(all);
        });
    }

    private static String stripSlash(String input) {
        return input.startsWith("/") ? input.substring(1) : input;
    }

    /** Consumes the whole reader from the root, storing arguments in {@code context}; returns the last node. */
    private CommandNode<S> walk(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw CommandSyntaxException.of(INCORRECT_ARGUMENT);
                }
                reader.skip();
            }
            node = step(node, reader, context);
        }
        return node;
    }

    /** Picks the child of {@code node} that takes the next word: a matching literal first, else the first argument that parses. */
    private CommandNode<S> step(CommandNode<S> node, StringReader reader, CommandContext<S> context)
            throws CommandSyntaxException {
        S source = context.getSource();
        int start = reader.getCursor();
        String rest = reader.getRemaining();
        String word = rest.indexOf(' ') < 0 ? rest : rest.substring(0, rest.indexOf(' '));
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() && child.canUse(source) && child.getName().equals(word)) {
                reader.setCursor(start + word.length());
                return child;
            }
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) {
                continue;
            }
            try {
                Object value = child.getType().parse(reader);
                if (reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
                    context.putArgument(child.getName(), value);
                    return child;
                }
            } catch (CommandSyntaxException e) {
                if (error == null) {
                    error = e;
                }
            }
            reader.setCursor(start);
        }
        if (error != null) {
            throw error;
        }
        throw CommandSyntaxException.of(node == root ? UNKNOWN_COMMAND : INCORRECT_ARGUMENT);
    }
}
