// Stand-in for Minecraft's CommandSource: suggestion helpers.
package net.minecraft;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface class_2172 {
    /** Suggests the candidates that start with what has been typed. */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        // Matches only a prefix of the whole candidate. Minecraft also matches after underscores.
        for (String candidate : candidates) if (candidate.toLowerCase(Locale.ROOT).startsWith(typed)) builder.suggest(candidate);
        return builder.buildFuture();
    }

    /** Suggests the candidates that start with what has been typed. */
    static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) {
        return method_9265(Arrays.asList(candidates), builder);
    }
}
