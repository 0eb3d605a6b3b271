/*
 * Wanderer rank: being this type makes isWanderer true, which gives short-range target pickup,
 * release beyond 9 blocks and low-health fleeing.
 */
package com.midanor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public final class CosmonautWanderer extends Cosmonaut {
    public CosmonautWanderer(EntityType<? extends CosmonautWanderer> type, Level level) {
        super(type, level);
    }
}
