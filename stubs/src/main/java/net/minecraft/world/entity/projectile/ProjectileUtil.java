// Stand-in for the host's ProjectileUtil: makes the arrow a mob shoots.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;

public final class ProjectileUtil {
    public static AbstractArrow getMobArrow(LivingEntity shooter, ItemStack arrowStack, float power, ItemStack weapon) {
        // Ignores stack, power and weapon, which the public method uses.
        AbstractArrow arrow = new AbstractArrow(EntityType.ARROW, shooter.level());
        arrow.setOwner(shooter);
        return arrow;
    }

    private ProjectileUtil() {
    }
}
