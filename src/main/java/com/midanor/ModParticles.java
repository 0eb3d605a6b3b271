/*
 * Declares two simple particle types in a deferred register that MidaNorMod attaches to the mod
 * bus; the holders resolve only once registration has run.
 */
package com.midanor;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Particle types registered under the midanor namespace.
 */
public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, MidaNorMod.MOD_ID);

    /**
     * false leaves the particle under the client's normal particle limiter rather than forcing it
     * to render.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DIVINE_MAIN =
            PARTICLES.register("divine_main", () -> new SimpleParticleType(false));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DIVINE_SECONDARY =
            PARTICLES.register("divine_secondary", () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
