// Stand-in for the host's Projectile: flies from its owner and reports the first living entity or block it meets.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }

    // Starts at the owner's eyes.
    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
        if (owner != null) setPos(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
    }

    public void shoot(double dx, double dy, double dz, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        // Spread here is uniform within half of 0.0172275 times inaccuracy either way; the public
        // method draws a triangular spread twice as wide.
        Vec3 v = new Vec3(dx, dy, dz).normalize().add((getRandom().nextDouble() - 0.5) * spread,
                (getRandom().nextDouble() - 0.5) * spread, (getRandom().nextDouble() - 0.5) * spread).scale(velocity);
        setDeltaMovement(v);
        setYRot((float) Math.toDegrees(Math.atan2(-v.x, v.z)));
        setXRot((float) -Math.toDegrees(Math.atan2(v.y, Math.sqrt(v.x * v.x + v.z * v.z))));
    }

    @Override
    public void tick() {
        Vec3 from = position(), step = getDeltaMovement();
        LivingEntity hit = null;
        for (int i = 0; i <= 8 && hit == null; i++) {
            Vec3 p = from.add(step.scale(i / 8.0));
            hit = level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(step.length() + 2), e -> e != owner && e.isAlive()
                    && Math.abs(p.x - e.getX()) < e.getBbWidth() / 2 + 0.3 && Math.abs(p.z - e.getZ()) < e.getBbWidth() / 2 + 0.3
                    && p.y > e.getY() - 0.3 && p.y < e.getY() + e.getBbHeight() + 0.3).stream().findFirst().orElse(null);
        }
        if (hit == null) super.tick();
        if (hit != null || onGround() || horizontalCollision) {
            onHit(hit);
            discard();
        }
    }

    @Override
    protected Vec3 slowed(Vec3 d, boolean noGravity) {
        return new Vec3(d.x * 0.99, d.y * 0.99 - (noGravity ? 0 : 0.05), d.z * 0.99);
    }

    // Called once where the flight ends, with the entity struck or null for a block.
    protected abstract void onHit(@Nullable LivingEntity hit);
}
