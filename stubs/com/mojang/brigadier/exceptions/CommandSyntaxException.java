// Stand-in for Brigadier's CommandSyntaxException: a user-facing command error, its text taken from a Message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandSyntaxException(Message message) {
        super(message.getString());
    }

    /** Convenience for errors that are just a fixed string. */
    public static CommandSyntaxException of(String text) {
        return new CommandSyntaxException(() -> text);
    }
}
