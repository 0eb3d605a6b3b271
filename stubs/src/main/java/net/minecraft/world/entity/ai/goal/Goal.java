// Stand-in for the host's Goal: one behaviour a mob may run.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import org.jetbrains.annotations.Nullable;

public abstract class Goal {
    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    // The nearest live entity of the class within range of the mob, shared by the looking and targeting goals.
    @Nullable
    protected static <T extends LivingEntity> T nearest(Mob mob, Class<T> type, double range) {
        return mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(range), e -> e != mob && e.isAlive() && mob.distanceTo(e) <= range)
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
    }
}
