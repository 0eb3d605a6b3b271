/*
 * A flat sprite particle that drifts with slowing velocity, ignores gravity and collisions, and
 * keeps a constant size and full opacity until its lifetime ends. Two providers create it from a
 * random sprite of their set, each with its own random size and lifetime range. The render layer
 * is derived from the sprite once at construction and returned by getLayer.
 */
package com.midanor.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public final class DivineParticle extends SingleQuadParticle {
    private final Layer layer;
    private final float initialSize;

    public DivineParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                          TextureAtlasSprite sprite, float size, int lifetime) {
        super(level, x, y, z, xd, yd, zd, sprite);
        // Derived once from the sprite so getLayer needs no work per frame.
        this.layer = SingleQuadParticle.Layer.bySprite(sprite);
        this.initialSize = size;
        this.quadSize = size;
        this.alpha = 1.0F;
        this.gravity = 0.0F;
        // Velocity is multiplied by 0.94 each tick: after 10 ticks a particle keeps about 54% of
        // its starting speed.
        this.friction = 0.94F;
        // No physics means the particle passes through blocks instead of colliding.
        this.hasPhysics = false;
        this.setLifetime(lifetime);
    }

    @Override
    public void tick() {
        super.tick();

        // super.tick marks the particle removed once its age reaches the lifetime; only live
        // particles get their look reset.
        if (!this.removed) {
            // Keep full opacity and the initial size for the whole lifetime.
            this.alpha = 1.0F;
            this.quadSize = this.initialSize;
        }
    }

    protected Layer getLayer() {
        return this.layer;
    }

    public static final class MainProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public MainProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            // Size ranges from 0.096 up to 0.15, and lifetime is 8 to 14 ticks, because nextInt(7)
            // gives 0 to 6.
            return new DivineParticle(level, x, y, z, xd, yd, zd, this.sprites.get(random),
                    0.096F + random.nextFloat() * 0.054F, 8 + random.nextInt(7));
        }
    }

    public static final class SecondaryProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public SecondaryProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
            // Smaller and shorter-lived than the main kind: size 0.072 up to 0.114, lifetime 7 to
            // 12 ticks.
            return new DivineParticle(level, x, y, z, xd, yd, zd, this.sprites.get(random),
                    0.072F + random.nextFloat() * 0.042F, 7 + random.nextInt(6));
        }
    }
}
