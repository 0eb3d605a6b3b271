// Stand-in for the host's LightningBolt: strikes living entities nearby once, then fades after a few ticks.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        baseTick();
        if (tickCount == 1 && level() instanceof ServerLevel server) {
            AABB area = new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 9, getZ() + 3);
            for (LivingEntity e : server.getEntitiesOfClass(LivingEntity.class, area, LivingEntity::isAlive)) {
                // Generic 5 damage only, where the game calls each entity's lightning hit, which
                // also sets it on fire.
                e.hurtServer(server, damageSources().generic(), 5.0F);
            }
        }
        if (tickCount >= 5) discard();
    }
}
