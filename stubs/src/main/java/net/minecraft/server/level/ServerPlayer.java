// Stand-in for the host's ServerPlayer: the server's player, with its connection, permission level and open menu.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    private final MinecraftServer server;
    private int permissionLevel, containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name, null);
        this.server = server;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    // The integrated client opens the matching screen at once.
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // The previous menu is replaced without being closed, and no open-screen packet or
        // container-open event is sent, both of which the host does.
        containerMenu = menu;
        MenuScreens.open(menu.getType(), containerCounter, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, (ServerLevel) level(), position(), permissionLevel, server);
    }
}
