// Stand-in for Brigadier's StringReader: a cursor over a command string used by argument types.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Function;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    /** True for the characters allowed in an unquoted word: 0-9 A-Z a-z _ - . + */
    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    /** Reads the longest run of unquoted-string characters (possibly empty). */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) {
            skip();
        }
        return string.substring(start, cursor);
    }

    /** Reads an int; on failure the cursor is left where it started. */
    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::parseInt);
    }

    /** Reads a double; on failure the cursor is left where it started. */
    public double readDouble() throws CommandSyntaxException {
        return readNumber("double", Double::parseDouble);
    }

    private <T> T readNumber(String kind, Function<String, T> parse) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '-' || peek() == '.')) {
            skip();
        }
        String number = string.substring(start, cursor);
        if (number.isEmpty()) {
            throw CommandSyntaxException.of("Expected " + kind);
        }
        try {
            return parse.apply(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw CommandSyntaxException.of("Invalid " + kind + " '" + number + "'");
        }
    }
}
