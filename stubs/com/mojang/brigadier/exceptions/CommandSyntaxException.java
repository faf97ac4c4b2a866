// Stand-in for Brigadier's CommandSyntaxException: a user-facing command error carrying a Message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private final Message message;

    public CommandSyntaxException(Message message) {
        super(message.getString());
        this.message = message;
    }

    /** Convenience for errors that are just a fixed string. */
    public static CommandSyntaxException of(String text) {
        return new CommandSyntaxException(() -> text);
    }

    @Override
    public String getMessage() { return message.getString(); }
}
