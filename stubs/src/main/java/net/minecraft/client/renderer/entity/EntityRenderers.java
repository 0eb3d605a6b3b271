// Stand-in for the host's EntityRenderers: the renderer built for each entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRenderer<?, ?>> RENDERERS = new HashMap<>();
}
