// Stand-in for the host's ThrownSplashPotion: on landing applies its potion to living entities within 4 blocks.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ThrownSplashPotion extends Projectile {
    private ItemStack item = ItemStack.EMPTY;

    public ThrownSplashPotion(EntityType<? extends ThrownSplashPotion> type, Level level) {
        super(type, level);
    }

    public ThrownSplashPotion(Level level, LivingEntity owner, ItemStack item) {
        this(EntityType.SPLASH_POTION, level);
        setOwner(owner);
        this.item = item;
    }

    // Instant health heals 4 << amplifier; other effects are given as they are.
    @Override
    protected void onHit(@Nullable LivingEntity hit) {
        PotionContents contents = item.get(DataComponents.POTION_CONTENTS);
        if (contents == null || level().isClientSide()) return;
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(4.0), e -> e.isAlive() && distanceToSqr(e) <= 16.0)) {
            for (MobEffectInstance effect : contents.getAllEffects()) {
                // No falloff here; the public potion scales each effect, instant health included,
                // by closeness to the impact.
                if (effect.getEffect() == MobEffects.INSTANT_HEALTH) e.heal(4 << effect.getAmplifier());
                else e.addEffect(new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
            }
        }
    }
}
