// Stand-in for the host's AbstractArrow: an arrow that hurts the first living entity it hits by its speed.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class AbstractArrow extends Projectile {
    private boolean crit;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void setCritArrow(boolean crit) {
        this.crit = crit;
    }

    // Base damage 2 times speed, rounded up; a crit adds up to half again plus one.
    @Override
    protected void onHit(@Nullable LivingEntity hit) {
        if (hit == null || !(level() instanceof ServerLevel server)) return;
        int damage = (int) Math.ceil(getDeltaMovement().length() * 2.0);
        if (crit) damage += getRandom().nextInt(damage / 2 + 2);
        hit.hurtServer(server, damageSources().arrow(this, getOwner()), damage);
    }
}
