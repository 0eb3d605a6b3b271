// Stand-in for the host's Potions: the potions in use.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    /**
     * Unlike the host's, this holder is never registered in the potion registry.
     */
    public static final Holder<Potion> STRONG_HEALING = of(new Potion(new MobEffectInstance(MobEffects.INSTANT_HEALTH, 1, 1)));

    private static Holder<Potion> of(Potion potion) {
        return () -> potion;
    }

    private Potions() {
    }
}
