/*
 * Builds and animates the probe's entity model. createBodyLayer defines named parts (body, core,
 * top and four legs) on a 64x64 texture, and the constructor looks those same names up on the
 * baked root, so a name changed in one place must change in the other. setupAnim runs every frame
 * from a shared clock instead of per-entity state. It adds to the legs' xRot rather than setting
 * it, so it relies on super.setupAnim restoring the baked pose first.
 */
package com.midanor.client;

import com.midanor.MidaNorMod;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class CosmicProbeModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Shared key: the renderer bakes from this location, and the layer registration maps it to
     * createBodyLayer, so both must use this one constant.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "cosmic_probe"), "main"
    );

    private final ModelPart body;
    private final ModelPart core;
    private final ModelPart top;
    private final ModelPart legFrontLeft;
    private final ModelPart legFrontRight;
    private final ModelPart legBackLeft;
    private final ModelPart legBackRight;

    /**
     * The root must come from the layer built by createBodyLayer; getChild fails for any name that
     * layer did not define.
     */
    public CosmicProbeModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.core = root.getChild("core");
        this.top = root.getChild("top");
        this.legFrontLeft = root.getChild("leg_front_left");
        this.legFrontRight = root.getChild("leg_front_right");
        this.legBackLeft = root.getChild("leg_back_left");
        this.legBackRight = root.getChild("leg_back_right");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        CubeDeformation none = CubeDeformation.NONE;
        // Body, core and top share the same pivot at y -13, so their box coordinates line up in
        // one frame and rotating top or core turns them about the body's centre axis.
        root.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-6.5F, -5.0F, -6.5F, 13.0F, 10.0F, 13.0F, none)
                        .texOffs(32, 0).addBox(-5.5F, -6.0F, -5.5F, 11.0F, 2.0F, 11.0F, none)
                        .texOffs(32, 16).addBox(-5.5F, 4.0F, -5.5F, 11.0F, 2.0F, 11.0F, none),
                PartPose.offset(0.0F, -13.0F, 0.0F));

        // The core boxes start at z -7.2 and -7.8, in front of the body's front face at -6.5, so
        // they stick out of it.
        root.addOrReplaceChild("core", CubeListBuilder.create()
                        .texOffs(48, 0).addBox(-3.2F, -3.2F, -7.2F, 6.4F, 6.4F, 2.0F, none)
                        .texOffs(48, 16).addBox(-2.2F, -2.2F, -7.8F, 4.4F, 4.4F, 1.0F, none),
                PartPose.offset(0.0F, -13.0F, 0.0F));

        root.addOrReplaceChild("top", CubeListBuilder.create()
                        .texOffs(0, 24).addBox(-2.0F, -8.0F, -2.0F, 4.0F, 3.0F, 4.0F, none)
                        .texOffs(16, 24).addBox(-0.7F, -12.0F, -0.7F, 1.4F, 4.0F, 1.4F, none),
                PartPose.offset(0.0F, -13.0F, 0.0F));

        // The legs hang from hips at x ±5, z ±4, splayed outward. Diagonal pairs (front-left with
        // back-right, front-right with back-left) mirror each other's y and z tilt.
        root.addOrReplaceChild("leg_front_left", leg(), PartPose.offsetAndRotation(-5.0F, -8.0F, -4.0F, -0.3F, -0.35F, -0.15F));
        root.addOrReplaceChild("leg_front_right", leg(), PartPose.offsetAndRotation(5.0F, -8.0F, -4.0F, -0.3F, 0.35F, 0.15F));
        root.addOrReplaceChild("leg_back_left", leg(), PartPose.offsetAndRotation(-5.0F, -8.0F, 4.0F, 0.3F, 0.35F, -0.15F));
        root.addOrReplaceChild("leg_back_right", leg(), PartPose.offsetAndRotation(5.0F, -8.0F, 4.0F, 0.3F, -0.35F, 0.15F));

        // The 64x64 size must match the texture file, or the texOffs regions above map to the
        // wrong pixels.
        return LayerDefinition.create(mesh, 64, 64);
    }

    /**
     * Each call returns a new builder, so the four legs do not share one. The shaft runs 8 units
     * down from the hip, and the foot pad spans 7 to 9, overlapping the shaft by one unit.
     */
    private static CubeListBuilder leg() {
        return CubeListBuilder.create()
                .texOffs(0, 40).addBox(-1.4F, 0.0F, -1.4F, 2.8F, 8.0F, 2.8F, CubeDeformation.NONE)
                .texOffs(16, 40).addBox(-1.8F, 7.0F, -1.8F, 3.6F, 2.0F, 3.6F, CubeDeformation.NONE);
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        super.setupAnim(state);
        // Time comes from the wall clock, not entity age, so every probe animates in sync. At
        // 0.008 rad per ms, one leg cycle is about 785 ms. The clock wraps every 1000 leg cycles,
        // where legs, top and core are all back at their start, so t stays small enough for a
        // float.
        float t = (System.nanoTime() / 1_000_000L % 785_398L) * 0.008F;
        // The amplitude 0.38 rad is about 22 degrees of swing either way.
        float swing = (float) Math.sin(t) * 0.38F;
        // sin(t + π) equals -sin(t), so this pair is always exactly opposite to swing.
        float swingOpposite = (float) Math.sin(t + (float) Math.PI) * 0.38F;

        // Diagonal legs move together, so two legs are always forward while the other two are
        // back.
        legFrontLeft.xRot += swing;
        legBackRight.xRot += swing;
        legFrontRight.xRot += swingOpposite;
        legBackLeft.xRot += swingOpposite;
        // The top turns continuously at 0.22 rad per leg radian, about 0.28 s per full turn.
        top.yRot = t * 0.22F;
        // The core only sways ±0.08 rad, and over a cycle 1/0.35 times as long as a leg cycle.
        core.yRot = (float) Math.sin(t * 0.35F) * 0.08F;
    }
}
