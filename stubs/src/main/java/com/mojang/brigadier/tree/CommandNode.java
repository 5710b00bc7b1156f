// Stand-in for Mojang brigadier, written for this project.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Command<S> command;

    protected CommandNode(Command<S> command) { this.command = command; }

    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }

    public abstract String getName();

    /** Reads this node's text at the reader's cursor; false when it does not match. */
    public abstract boolean parse(StringReader reader, Map<String, Object> arguments);

    public void addChild(CommandNode<S> node) {
        CommandNode<S> child = children.get(node.getName());
        // When both nodes have a command, the first stays; Brigadier overwrites it with the newer
        // one.
        if (child == null || child.command == null && node.command != null) {
            if (child != null) node.children.putAll(child.children);
            children.put(node.getName(), node);
        } else for (CommandNode<S> grandchild : node.getChildren()) child.addChild(grandchild);
    }
}
