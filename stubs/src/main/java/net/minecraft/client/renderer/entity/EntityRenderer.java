// Stand-in for the host's EntityRenderer: the renderer of one entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {

    public abstract S createRenderState();
}
