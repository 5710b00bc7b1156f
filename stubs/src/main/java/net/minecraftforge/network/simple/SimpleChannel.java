// Stand-in for Forge 47, written for this project: a channel whose packets reach the one client of single-player.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    /** Names of the players each packet went to, in order. */
    public final List<String> recipients = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The direction argument is ignored here, whereas Forge uses it to refuse a packet that
     * arrives from the wrong side.
     */
    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate packet index " + index + " on " + name);
        Message<M> message = new Message<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, message);
        byIndex.put(index, message);
    }

    /** Encodes, decodes by the written index and handles the packet on the client, once per target player. */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> type = (Message<M>) byType.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        // Unlike Forge, which hands the packet to each player's connection, here it is encoded,
        // decoded and handled at once on the calling thread, with a new context for each player.
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            buf.writeByte(type.index);
            type.encoder.accept(message, buf);
            Message<Object> received = (Message<Object>) byIndex.get((int) buf.readUnsignedByte());
            Object decoded = received.decoder.apply(buf);
            if (buf.isReadable()) throw new IllegalStateException("Packet " + message.getClass().getSimpleName() + " left " + buf.readableBytes() + " bytes unread");
            LOGGER.info("[{}] {} -> {}", name, message.getClass().getSimpleName(), player.m_36316_().getName());
            recipients.add(player.m_36316_().getName());
            NetworkEvent.Context context = new NetworkEvent.Context();
            received.handler.accept(decoded, () -> context);
        }
    }
}
