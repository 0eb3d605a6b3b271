// Stand-in for the host's RenderLayer: an extra layer drawn over a living entity's model.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;

public abstract class RenderLayer<S, M extends EntityModel<? super S>> {

    protected RenderLayer(LivingEntityRenderer<?, ?, M> parent) {
    }
}
