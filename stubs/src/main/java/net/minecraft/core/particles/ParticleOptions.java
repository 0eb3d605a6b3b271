// Stand-in for the host's ParticleOptions: a particle of some type with its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
