// Stand-in for the host's LivingEntityRenderState: what a living entity's renderer draws from.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
}
