/*
 * Creates the mod's Forge SimpleChannel "asteria:main" and registers its server-to-client packets,
 * each with its encoder, decoder and handler. register must run before either packet is sent.
 */
package me.lanvetia.asteria.common.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler
{
    private static final String PROTOCOL = "2";

    /**
     * Client and server accept each other only when the remote version string equals PROTOCOL
     * exactly, so a peer reporting any other string is refused.
     */
    public static SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(ResourceLocation.parse("asteria:main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void register()
    {
        // Ids come from id++ in call order, so the stylized message gets 0 and the weather update
        // gets 1. Both sides must register in this same order, or an id would be decoded as the
        // wrong packet type.
        int id = 0;

        CHANNEL.registerMessage(
            id++,
            S2CStylizedMessagePacket.class,
            S2CStylizedMessagePacket::encode,
            S2CStylizedMessagePacket::decode,
            S2CStylizedMessagePacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

		CHANNEL.registerMessage(
			id++,
			S2CWeatherUpdate.class,
			S2CWeatherUpdate::encode,
			S2CWeatherUpdate::decode,
			S2CWeatherUpdate::handle,
			Optional.of(NetworkDirection.PLAY_TO_CLIENT)
		);
    }
}
