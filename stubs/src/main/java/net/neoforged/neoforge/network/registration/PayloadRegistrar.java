// Stand-in for the host's PayloadRegistrar: keeps each payload's codec and handler per direction.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import org.jetbrains.annotations.Nullable;

public class PayloadRegistrar {
    /**
     * These maps are static and registrar ignores its version string, so every registrar shares
     * one table, unlike NeoForge, where the version takes part in the connection's payload
     * negotiation.
     */
    private static final Map<CustomPacketPayload.Type<?>, StreamCodec<?, ?>> SERVER_CODECS = new HashMap<>(), CLIENT_CODECS = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> SERVER_HANDLERS = new HashMap<>(), CLIENT_HANDLERS = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // A second registration of the same type silently replaces the first here, unlike
        // NeoForge, which rejects duplicate payload registrations.
        SERVER_CODECS.put(type, codec);
        SERVER_HANDLERS.put(type, handler);
        return this;
    }

    // The client's handler may come later through RegisterClientPayloadHandlersEvent.
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        CLIENT_CODECS.put(type, codec);
        return this;
    }

    public static <T extends CustomPacketPayload> void registerClientHandler(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
        CLIENT_HANDLERS.put(type, handler);
    }

    // The round trip of one send: encode, decode a fresh copy, and hand the copy to the receiver's handler.
    @SuppressWarnings("unchecked")
    public static void deliver(CustomPacketPayload payload, boolean toServer, @Nullable Player receiver) {
        // The payload never leaves the process: it is encoded, decoded and handed to the handler
        // within this one call, unlike NeoForge, which sends the bytes over the connection.
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) (toServer ? SERVER_CODECS : CLIENT_CODECS).get(payload.type());
        if (codec == null) {
            throw new IllegalStateException("No codec registered for " + payload.type().id() + (toServer ? " toward the server" : " toward the client"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        CustomPacketPayload copy = codec.decode(buf);
        boolean leftover = buf.isReadable();
        buf.release();
        if (leftover) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
        }
        var handler = (IPayloadHandler<CustomPacketPayload>) (toServer ? SERVER_HANDLERS : CLIENT_HANDLERS).get(payload.type());
        if (handler != null) {
            handler.handle(copy, () -> receiver);
        }
    }
}
