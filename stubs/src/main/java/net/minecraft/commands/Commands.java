// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.GameRuleCommand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
    private final CommandDispatcher<CommandSourceStack> f_82090_ = new CommandDispatcher<>();

    public Commands() {
        // Only the gamerule command is registered, where Minecraft registers its full vanilla set.
        GameRuleCommand.m_137744_(f_82090_);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(f_82090_));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    /** performPrefixedCommand: a failure is told to the source, never thrown. */
    public int m_230957_(CommandSourceStack source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        try {
            return f_82090_.execute(command, source);
        } catch (CommandSyntaxException e) {
            // Minecraft sends the raw message, then a separate line marking where the command
            // failed.
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (Exception e) {
            LOGGER.error("Command exception: /{}", command, e);
            source.m_81352_(Component.m_237110_("command.failed"));
        }
        return 0;
    }
}
