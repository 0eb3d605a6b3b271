// Stand-in for the host's ClientLevel: the client's mirror of the server level, with live particles.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public final Map<ParticleOptions, Integer> otherParticles = new HashMap<>();

    public ClientLevel(ServerLevel server) {
        super(true, server);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider provider = PROVIDERS.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, this, x, y, z, xd, yd, zd, getRandom());
        if (particle != null) {
            particles.add(particle);
        } else {
            // Particles with no provider, or whose provider returns null, are tallied here, where
            // the game simply drops them.
            otherParticles.merge(options, 1, Integer::sum);
        }
    }

}
