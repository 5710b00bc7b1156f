/*
 * Defines one command, registered through CommandBuilder from ClientSetup, that tells the player
 * whether the lookup reached through m_91098_ finds something for a given resource path.
 */
package me.lanvetia.asteria.client;

import me.lanvetia.asteria.server.command.builder.Annotation.CommandMethod;
import me.lanvetia.asteria.server.command.builder.Annotation.String.Greedy;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class ClientCommands {
    @CommandMethod
    public static void Check(ServerPlayer player, @Greedy String resourcePath) {
        // Parses the whole argument text taken via @Greedy. A null result means the text is not a
        // valid location, and the player gets an error message instead.
        ResourceLocation location = ResourceLocation.m_135820_(resourcePath);
        if (location == null) {
            player.m_213846_(Component.m_237113_("Unable to parse path '" + resourcePath + "'"));
            return;
        }

        // Only presence is reported, as true or false appended after the quoted path.
        boolean exists = Minecraft.m_91087_().m_91098_().m_213713_(location).isPresent();

        player.m_213846_(Component.m_237113_("'" + resourcePath + "': " + exists));
    }
}
