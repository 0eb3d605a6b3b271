// Stand-in for the host's DamageSource: the attacker and the entity that struck.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    @Nullable
    private final Entity causing;

    public DamageSource(@Nullable Entity direct, @Nullable Entity causing) {
        this.causing = causing;
    }

    @Nullable
    public Entity getEntity() {
        return causing;
    }
}
