// Stand-in for the host's CommandSourceStack: who runs a command, where, and the feedback it got.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    public final List<Component> feedback = new ArrayList<>();
    @Nullable
    private final Entity entity;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permission;
    private final MinecraftServer server;

    public CommandSourceStack(@Nullable Entity entity, ServerLevel level, Vec3 position, int permission, MinecraftServer server) {
        this.entity = entity;
        this.level = level;
        this.position = position;
        this.permission = permission;
        this.server = server;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Vec3 getPosition() {
        return position;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermission(int level) {
        return permission >= level;
    }

    /**
     * Only stores the message, ignoring broadcastToAdmins; the host sends it to the source and may
     * relay it to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        feedback.add(message.get());
    }

    /**
     * Stored as given, not styled red as the host shows failures.
     */
    public void sendFailure(Component message) {
        feedback.add(message);
    }
}
