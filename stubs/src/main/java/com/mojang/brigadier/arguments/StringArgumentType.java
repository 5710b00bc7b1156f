// Stand-in for Mojang brigadier, written for this project.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public enum StringType { SINGLE_WORD, GREEDY_PHRASE }

    private final StringType type;

    private StringArgumentType(StringType type) { this.type = type; }

    public static StringArgumentType word() { return new StringArgumentType(StringType.SINGLE_WORD); }
    public static StringArgumentType greedyString() { return new StringArgumentType(StringType.GREEDY_PHRASE); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String text;
        if (type == StringType.GREEDY_PHRASE) {
            text = reader.getRemaining();
            reader.setCursor(reader.getString().length());
        } else text = reader.readUnquotedString();
        // Brigadier returns an empty word or phrase; this stub throws, so the node fails to match.
        if (text.isEmpty()) throw new CommandSyntaxException("Expected string", reader.getString(), reader.getCursor());
        return text;
    }
}
