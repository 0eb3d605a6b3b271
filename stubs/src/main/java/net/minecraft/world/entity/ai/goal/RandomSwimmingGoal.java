// Stand-in for the host's RandomSwimmingGoal: the random stroll, but only in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends WaterAvoidingRandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    @Override
    public boolean canUse() {
        return mob.isInWater() && pick();
    }
}
