// Stand-in for NeoForge's RegisterParticleProvidersEvent: mod-bus registration of particle providers.
package net.neoforged.neoforge.client.event;

import java.util.function.Function;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private static final Identifier PARTICLE_ATLAS = Identifier.withDefaultNamespace("textures/atlas/particles.png");

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, Function<SpriteSet, ParticleProvider<T>> factory) {
        // One sprite per type, named after the type's registry key.
        TextureAtlasSprite sprite = new TextureAtlasSprite(PARTICLE_ATLAS, BuiltInRegistries.PARTICLE_TYPE.getKey(type));
        // Every get returns this same sprite in this stub, unlike NeoForge, where the set holds
        // the textures listed in the particle type's JSON definition.
        ClientLevel.PROVIDERS.put(type, factory.apply(random -> sprite));
    }
}
