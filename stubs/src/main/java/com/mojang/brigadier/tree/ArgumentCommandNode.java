// Stand-in for Mojang brigadier, written for this project.
package com.mojang.brigadier.tree;

import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command) { super(command); this.name = name; this.type = type; }

    @Override public String getName() { return name; }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        // Swallows the syntax error and returns false; Brigadier's node throws it to the
        // dispatcher.
        try {
            arguments.put(name, type.parse(reader));
            return true;
        } catch (CommandSyntaxException e) {
            return false;
        }
    }
}
