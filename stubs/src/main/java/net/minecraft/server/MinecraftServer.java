// Stand-in for the host's MinecraftServer: one level and its players.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final ReloadableServerRegistries.Holder registries = new ReloadableServerRegistries.Holder();

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return registries;
    }

    /**
     * Ticks just the one level, unlike the host's full server tick.
     */
    public void tickServer() {
        overworld.tick();
    }
}
