// Stand-in for the host's RangedBowAttackGoal: closes to the attack radius and shoots every interval while holding a bow.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

public class RangedBowAttackGoal<T extends Mob & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speed;
    private final int attackInterval;
    private final float attackRadiusSqr;
    private int attackTime = -1;

    public RangedBowAttackGoal(T mob, double speed, int attackInterval, float attackRadius) {
        this.mob = mob;
        this.speed = speed;
        this.attackInterval = attackInterval;
        this.attackRadiusSqr = attackRadius * attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return mob.getTarget() != null && mob.getTarget().isAlive() && mob.getMainHandItem().is(Items.BOW);
    }

    @Override
    public boolean canContinueToUse() {
        return mob.getTarget() != null && mob.getTarget().isAlive() && mob.getMainHandItem().is(Items.BOW);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
        attackTime = -1;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        double distance = mob.distanceToSqr(target);
        if (distance > attackRadiusSqr) mob.getNavigation().moveTo(target, speed);
        else mob.getNavigation().stop();
        mob.lookAt(target, 30.0F, 30.0F);
        if (--attackTime <= 0 && distance <= attackRadiusSqr) {
            // Shoots at once with power 1.0; the public goal first draws the bow over several
            // ticks and sets power from the draw time.
            mob.performRangedAttack(target, 1.0F);
            attackTime = attackInterval;
        }
    }
}
