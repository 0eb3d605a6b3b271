// Stand-in for the host's Goal: one behaviour a mob may run.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import org.jetbrains.annotations.Nullable;

public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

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

    // What the goal steers; goals that share none of them run side by side.
    public void setFlags(EnumSet<Flag> flags) {
        this.flags = flags;
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }

    // The nearest live entity of the class within range of the mob, shared by the looking and targeting goals.
    @Nullable
    protected static <T extends LivingEntity> T nearest(Mob mob, Class<T> type, double range) {
        return mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(range), e -> e != mob && e.isAlive() && mob.distanceTo(e) <= range)
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
    }
}
