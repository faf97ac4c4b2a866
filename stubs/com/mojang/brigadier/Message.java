// Stand-in for Brigadier's Message: a piece of text shown to the user (e.g. an error message).
package com.mojang.brigadier;

/** A user-facing text; single-method so a lambda {@code () -> "text"} is a valid Message. */
public interface Message {
    String getString();
}
