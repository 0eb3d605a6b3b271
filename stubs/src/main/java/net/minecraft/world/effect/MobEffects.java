// Stand-in for the host's MobEffects: the status effects in use.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> INSTANT_HEALTH = of();
    public static final Holder<MobEffect> JUMP_BOOST = of();
    public static final Holder<MobEffect> SLOWNESS = of();
    public static final Holder<MobEffect> SPEED = of();

    /**
     * Unregistered holders with no id, unlike the host's.
     */
    private static Holder<MobEffect> of() {
        MobEffect effect = new MobEffect();
        return () -> effect;
    }

    private MobEffects() {
    }
}
