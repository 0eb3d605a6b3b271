// Stand-in for the host's WaterAvoidingRandomStrollGoal: now and then walks to a random spot nearby, out of water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private final int interval;
    private double x, z;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    protected WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return !mob.isInWater() && pick();
    }

    // Rolls one in interval and picks a spot up to 10 blocks away.
    protected boolean pick() {
        if (mob.getRandom().nextInt(interval) != 0) return false;
        x = mob.getX() + mob.getRandom().nextInt(21) - 10;
        z = mob.getZ() + mob.getRandom().nextInt(21) - 10;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(x, mob.getY(), z, speed);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
