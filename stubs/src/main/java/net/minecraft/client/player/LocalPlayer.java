// Stand-in for the host's LocalPlayer: the client's copy of the single-player ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.getName().getString(), server.getInventory());
        this.server = server;
        setId(server.getId());
        setUUID(server.getUUID());
        sync();
    }

    /**
     * Reads these fields straight from the server player, where the game learns them from packets.
     */
    public void sync() {
        experienceLevel = server.experienceLevel;
        experienceProgress = server.experienceProgress;
        totalExperience = server.totalExperience;
        getAbilities().instabuild = server.getAbilities().instabuild;
        setPos(server.getX(), server.getY(), server.getZ());
        setXRot(server.getXRot());
        setYRot(server.getYRot());
    }
}
