// Stand-in for the host's Attributes: the attributes the mod reads, with vanilla defaults.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = of(0.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = of(2.0);
    public static final Holder<Attribute> FOLLOW_RANGE = of(32.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = of(0.0);
    public static final Holder<Attribute> MAX_HEALTH = of(20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = of(0.7);

    /**
     * These attributes are unregistered and unbounded, while the game's are registered and clamp
     * to a range.
     */
    private static Holder<Attribute> of(double defaultValue) {
        Attribute attribute = new Attribute(defaultValue);
        return () -> attribute;
    }

    private Attributes() {
    }
}
