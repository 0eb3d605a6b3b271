// Stand-in for the host's ServerLevel: the server's one world, ticked by the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<ParticleOptions> sentParticles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false, null);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public int sendParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(options);
        // The integrated client gets them as the packet would deliver them, spread around the point.
        Level client = Minecraft.getInstance().level;
        for (int i = 0; client != null && i < count; i++) {
            client.addParticle(options, x + getRandom().nextGaussian() * dx, y + getRandom().nextGaussian() * dy, z + getRandom().nextGaussian() * dz,
                    getRandom().nextGaussian() * speed, getRandom().nextGaussian() * speed, getRandom().nextGaussian() * speed);
        }
        return count;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return entities().stream().filter(e -> e.getUUID().equals(uuid) && !e.isRemoved()).findFirst().orElse(null);
    }

    // Game time, then every live entity, then the block entities through their block's ticker.
    public void tick() {
        tickTime();
        for (Entity e : List.copyOf(entities())) {
            if (!e.isRemoved()) e.tick();
        }
        entities().removeIf(Entity::isRemoved);
        tickBlockEntities();
    }
}
