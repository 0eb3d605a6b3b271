// Stand-in for NeoForge's EntityRenderersEvent: mod-bus registration of model layers and entity renderers.
package net.neoforged.neoforge.client.event;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> layer) {
            EntityModelSet.LAYERS.put(location, layer);
        }
    }

    // Renderers are built at once; the launcher posts this after RegisterLayerDefinitions.
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            EntityRenderers.RENDERERS.put(type, provider.create(context));
        }
    }
}
