/*
 * Captain rank: being this type makes isCaptain true, which enables healing throws and
 * unconditional engagement.
 */
package com.midanor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public final class CosmonautCaptain extends Cosmonaut {
    public CosmonautCaptain(EntityType<? extends CosmonautCaptain> type, Level level) {
        super(type, level);
    }
}
