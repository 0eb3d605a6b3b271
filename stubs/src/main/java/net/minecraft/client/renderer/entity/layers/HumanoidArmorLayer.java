// Stand-in for the host's HumanoidArmorLayer: the worn-armor layer with its baked armor models.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends HumanoidModel<S>, A extends HumanoidModel<S>> extends RenderLayer<S, M> {

    public HumanoidArmorLayer(LivingEntityRenderer<?, S, M> parent, ArmorModelSet<A> armorModels, EquipmentLayerRenderer equipmentRenderer) {
        super(parent);
    }
}
