// Stand-in for Mojang brigadier, written for this project.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return super.getMessage(); }
    public int getCursor() { return cursor; }

    @Override
    public String getMessage() {
        // Whole prefix shown; Brigadier keeps the last ten characters, led by an ellipsis.
        return input == null ? getRawMessage() : getRawMessage() + " at position " + cursor + ": " + input.substring(0, cursor) + "<--[HERE]";
    }
}
