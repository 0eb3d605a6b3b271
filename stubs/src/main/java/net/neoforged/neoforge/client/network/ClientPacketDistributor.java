// Stand-in for the host's ClientPacketDistributor: sends payloads from the client to the server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    // Single player: the sender is the integrated server's only player.
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer sender = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        PayloadRegistrar.deliver(payload, true, sender);
        for (CustomPacketPayload more : payloads) {
            PayloadRegistrar.deliver(more, true, sender);
        }
    }
}
