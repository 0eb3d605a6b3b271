// Stand-in for the host's ModelPart: a posed node of a baked model with its boxes and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public final List<float[]> cubes;
    public final Map<String, ModelPart> children;
    public final PartPose initialPose;
    public float xRot, yRot;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.initialPose = pose;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /**
     * Restores only xRot and yRot, where the game also resets offsets, zRot and scale.
     */
    public void resetPose() {
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        children.values().forEach(ModelPart::resetPose);
    }
}
