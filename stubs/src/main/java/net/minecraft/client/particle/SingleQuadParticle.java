// Stand-in for the host's SingleQuadParticle: a particle drawn as one textured quad.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public abstract class SingleQuadParticle extends Particle {
    public float quadSize = 0.1F;

    /**
     * Drops the sprite, which the game keeps for drawing the quad.
     */
    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
    }

    public record Layer(Identifier atlas) {
        public static Layer bySprite(TextureAtlasSprite sprite) {
            return new Layer(sprite.atlasLocation());
        }
    }
}
