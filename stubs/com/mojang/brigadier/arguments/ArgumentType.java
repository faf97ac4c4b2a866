// Stand-in for Brigadier's ArgumentType: parses one argument value from a StringReader.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses a value starting at the reader's cursor, advancing past what was consumed. */
    T parse(StringReader reader) throws CommandSyntaxException;
}
