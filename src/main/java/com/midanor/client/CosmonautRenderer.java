/*
 * Renders the four cosmonaut entity types as humanoids using the vanilla player model and player
 * armor models, with one shared texture. The class is generic over the Cosmonaut subtype so one
 * class serves each registered type. The constructor bakes the body model and the armor model set
 * from the renderer context, then adds an armor layer so equipment the mob wears is drawn on top.
 */
package com.midanor.client;

import com.midanor.MidaNorMod;
import com.midanor.entity.Cosmonaut;
import com.midanor.entity.ModEntities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID, value = Dist.CLIENT)
public final class CosmonautRenderer<T extends Cosmonaut> extends HumanoidMobRenderer<T, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            MidaNorMod.MOD_ID, "textures/entity/cosmonaut.png"
    );

    public CosmonautRenderer(EntityRendererProvider.Context context) {
        // 0.5 is the shadow radius. The player layer gives the cosmonaut the player body
        // proportions.
        super(context, new HumanoidModel(context.bakeLayer(ModelLayers.PLAYER)), 0.5F);
        // The armor models are baked from the player armor layers, so armor pieces fit the
        // player-shaped body above.
        ArmorModelSet<HumanoidModel<HumanoidRenderState>> armorModels = ArmorModelSet.bake(
                ModelLayers.PLAYER_ARMOR,
                context.getModelSet(),
                HumanoidModel::new
        );
        // Without this layer the mob would render with no visible armor even when equipped.
        this.addLayer(new HumanoidArmorLayer(this, armorModels, context.getEquipmentRenderer()));
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        // All four cosmonaut types share this texture, so the variants look the same.
        return TEXTURE;
    }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type gets its own factory, and the diamond operator infers T from that
        // type's entity class.
        event.registerEntityRenderer(ModEntities.COSMONAUT_LEGACY.get(), ctx -> new CosmonautRenderer<>(ctx));
        event.registerEntityRenderer(ModEntities.COSMONAUT_WANDERER.get(), ctx -> new CosmonautRenderer<>(ctx));
        event.registerEntityRenderer(ModEntities.COSMONAUT_OFFICER.get(), ctx -> new CosmonautRenderer<>(ctx));
        event.registerEntityRenderer(ModEntities.COSMONAUT_CAPTAIN.get(), ctx -> new CosmonautRenderer<>(ctx));
    }
}
