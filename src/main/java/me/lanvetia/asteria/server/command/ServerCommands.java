package me.lanvetia.asteria.server.command;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.server.command.builder.Annotation.CommandMethod;
import me.lanvetia.asteria.server.command.builder.CommandBuilder;
import me.lanvetia.asteria.server.plugin.DiscordIntegration;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerCommands {
    /**
     * While false, only Discord staff may log in; the gate in PlayerListMixin still asks every
     * player to be on Discord and whitelisted first, and is skipped on a client.
     */
    public static boolean isOpen = true;

    /**
     * Registered as the command "maintenance". isOpen lives only in memory, so every restart opens
     * the server again.
     */
    @CommandMethod
    public static void Maintenance(ServerPlayer player) {
        // The export is reread for this check, so a Staff role granted there counts at once.
        if (!DiscordIntegration.isStaff(player.m_36316_())) {
            player.m_213846_(Component.m_237113_("Only staff can toggle maintenance.").m_130940_(ChatFormatting.RED));
            return;
        }

        // Each call flips the state; two calls in a row leave it as it was.
        isOpen = !isOpen;
        player.m_213846_(Component.m_237113_(isOpen ? "The server is now open." : "The server is now closed for maintenance."));
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandBuilder.register(event.getDispatcher(), ServerCommands.class);
    }
}
