// Stand-in for the host's PathNavigation: walks a mob in a straight line to a spot or an entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class PathNavigation {
    private final Mob mob;
    @Nullable
    private Vec3 goal;
    @Nullable
    private Entity follow;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        goal = new Vec3(x, y, z);
        follow = null;
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        follow = entity;
        goal = null;
        this.speed = speed;
        return true;
    }

    public boolean isInProgress() {
        return goal != null || follow != null;
    }

    public boolean isDone() {
        return !isInProgress();
    }

    public void stop() {
        goal = null;
        follow = null;
    }

    // Sets the horizontal motion toward the goal at MOVEMENT_SPEED times speed; hops when a wall is in the way.
    public void tick() {
        if (follow != null && !follow.isAlive()) stop();
        Vec3 to = follow != null ? follow.position() : goal;
        if (to == null) return;
        double dx = to.x - mob.getX(), dz = to.z - mob.getZ(), h = Math.sqrt(dx * dx + dz * dz);
        if (h < (follow != null ? 1.0 : 0.5)) {
            stop();
            return;
        }
        double v = Math.min(h, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed);
        mob.setDeltaMovement(dx / h * v, mob.getDeltaMovement().y, dz / h * v);
        mob.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        if (mob.horizontalCollision && mob.onGround()) mob.jumpFromGround();
    }
}
