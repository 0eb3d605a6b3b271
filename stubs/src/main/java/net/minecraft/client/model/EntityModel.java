// Stand-in for the host's EntityModel: a baked model tree posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class EntityModel<S> {
    public final ModelPart root;

    protected EntityModel(ModelPart root) {
        this.root = root;
    }

    public void setupAnim(S state) {
        root.resetPose();
    }
}
