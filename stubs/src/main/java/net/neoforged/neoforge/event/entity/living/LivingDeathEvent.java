// Stand-in for NeoForge's LivingDeathEvent: a living entity's health reached zero.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class LivingDeathEvent extends Event {
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
    }
}
