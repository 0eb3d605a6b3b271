// Stand-in for the host's ParticleType: a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    // The flag (ignore the client's particle limit) changes nothing here.
    protected ParticleType(boolean overrideLimiter) {
    }
}
