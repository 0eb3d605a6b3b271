/*
 * Officer rank: being this type makes isOfficer true, which enables healing throws and
 * unconditional engagement.
 */
package com.midanor.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public final class CosmonautOfficer extends Cosmonaut {
    public CosmonautOfficer(EntityType<? extends CosmonautOfficer> type, Level level) {
        super(type, level);
    }
}
