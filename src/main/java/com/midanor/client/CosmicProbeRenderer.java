/*
 * Draws the probe entity with CosmicProbeModel and one fixed texture. It also listens on the
 * client mod event bus to register both the model's layer definition and this renderer for the
 * probe entity type. The constructor's bakeLayer call needs that layer definition to be registered
 * under LAYER_LOCATION.
 */
package com.midanor.client;

import com.midanor.MidaNorMod;
import com.midanor.entity.CosmicProbe;
import com.midanor.entity.ModEntities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID, value = Dist.CLIENT)
public final class CosmicProbeRenderer extends MobRenderer<CosmicProbe, LivingEntityRenderState, CosmicProbeModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            MidaNorMod.MOD_ID, "textures/entity/cosmic_probe.png"
    );

    public CosmicProbeRenderer(EntityRendererProvider.Context context) {
        // 0.55 is the radius of the shadow drawn under the probe.
        super(context, new CosmicProbeModel(context.bakeLayer(CosmicProbeModel.LAYER_LOCATION)), 0.55F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // A plain living-entity state carries no probe-specific data, which is why the model
        // animates from the clock rather than from the entity.
        return new LivingEntityRenderState();
    }

    /**
     * Every probe uses the same texture whatever its state.
     */
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CosmicProbeModel.LAYER_LOCATION, CosmicProbeModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference is the factory the game calls with a context to make the
        // renderer.
        event.registerEntityRenderer(ModEntities.COSMIC_PROBE.get(), CosmicProbeRenderer::new);
    }
}
