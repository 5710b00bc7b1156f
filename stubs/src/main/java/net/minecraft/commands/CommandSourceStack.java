// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final MinecraftServer server;
    private final String textName;

    public CommandSourceStack(Entity entity, ServerLevel level, MinecraftServer server, String textName) {
        this.entity = entity; this.level = level; this.server = server; this.textName = textName;
    }

    public ServerLevel m_81372_() { return level; }
    public MinecraftServer m_81377_() { return server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** sendSuccess: to the source, and when broadcast to the other operators (every other player here) as an admin line. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        // Minecraft skips this when the source is silent.
        if (entity != null) entity.m_213846_(text);
        if (broadcastToAdmins) {
            Component admin = Component.m_237110_("chat.type.admin", textName, text).m_130940_(ChatFormatting.GRAY).m_130940_(ChatFormatting.ITALIC);
            // Minecraft checks the sendCommandFeedback game rule first and copies the line to the
            // console when admin commands are logged.
            for (ServerPlayer player : server.m_6846_().m_11314_()) if (player != entity) player.m_213846_(admin);
        }
    }

    public void m_81352_(Component message) {
        if (entity != null) entity.m_213846_(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }
}
