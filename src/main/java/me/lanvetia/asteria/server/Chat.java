package me.lanvetia.asteria.server;

import java.util.ArrayList;
import java.util.Collection;

import me.lanvetia.asteria.Asteria;
import me.lanvetia.asteria.common.chat.StylizedText;
import me.lanvetia.asteria.common.network.NetworkHandler;
import me.lanvetia.asteria.common.network.S2CStylizedMessagePacket;
import me.lanvetia.asteria.server.api.ICommunicator;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = Asteria.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Chat {
    /**
     * Sends the parts to one player as a single stylized message. A String becomes a default-styled
     * run and a collection of StylizedText is added as it is.
     */
    public static void sendMessage(ServerPlayer player, Object... parts) {
        // Parts keep their order; each must be a String or a collection of StylizedText, or a cast
        // below throws.
        ArrayList<StylizedText> Texts = new ArrayList<>();
        for (Object Part : parts) {
            if (Part instanceof String Text) Texts.add(new StylizedText().withContent(Text));
            else ((Collection<?>) Part).forEach(run -> Texts.add((StylizedText) run));
        }
        // Sent to this player alone; nothing is echoed to anyone else.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CStylizedMessagePacket(Texts));
    }

    /**
     * Replaces vanilla chat with role-play chat that carries by distance and language.
     */
    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        // Cancelled first so the vanilla broadcast never goes out; every ServerPlayer is assumed
        // to be an ICommunicator here.
        event.setCanceled(true);
        ((ICommunicator) event.getPlayer()).communicate(event.getRawText());
    }
}
