/*
 * Registers five monster entity types under the mod's namespace through one deferred register,
 * then supplies their base attributes when the attribute-creation event fires. The holders stay
 * empty until the register is attached to the mod event bus and registration runs, so
 * registerAttributes depends on registration having completed before its get() calls.
 */
package com.midanor.entity;

import com.midanor.MidaNorMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    private ModEntities() {}

    /**
     * Every holder below is added to this register while the class initializes, and none of them
     * is registered in the game until the register itself is hooked to the mod bus.
     */
    public static final DeferredRegister.Entities ENTITIES =
            DeferredRegister.createEntities(MidaNorMod.MOD_ID);

    /**
     * Registered under the id "cosmonaut" but exposed as the legacy holder; the sizing lambda
     * gives a 0.6 by 1.8 block hitbox, the same as the other three cosmonaut variants.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Cosmonaut>> COSMONAUT_LEGACY = ENTITIES.registerEntityType(
            "cosmonaut",
            Cosmonaut::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6f, 1.8f)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<CosmonautWanderer>> COSMONAUT_WANDERER = ENTITIES.registerEntityType(
            "cosmonaut_wanderer",
            CosmonautWanderer::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6f, 1.8f)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<CosmonautOfficer>> COSMONAUT_OFFICER = ENTITIES.registerEntityType(
            "cosmonaut_officer",
            CosmonautOfficer::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6f, 1.8f)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<CosmonautCaptain>> COSMONAUT_CAPTAIN = ENTITIES.registerEntityType(
            "cosmonaut_captain",
            CosmonautCaptain::new,
            MobCategory.MONSTER,
            builder -> builder.sized(0.6f, 1.8f)
    );

    /**
     * The probe gets a square hitbox of 1.35 blocks in both width and height instead of the
     * humanoid size.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CosmicProbe>> COSMIC_PROBE = ENTITIES.registerEntityType(
            "cosmic_probe",
            CosmicProbe::new,
            MobCategory.MONSTER,
            builder -> builder.sized(1.35f, 1.35f)
    );

    /**
     * Each type gets a separately built attribute set; the four cosmonaut variants all reuse
     * Cosmonaut's attribute builder, and only the probe uses its own.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(COSMONAUT_LEGACY.get(), Cosmonaut.createAttributes().build());
        event.put(COSMONAUT_WANDERER.get(), Cosmonaut.createAttributes().build());
        event.put(COSMONAUT_OFFICER.get(), Cosmonaut.createAttributes().build());
        event.put(COSMONAUT_CAPTAIN.get(), Cosmonaut.createAttributes().build());
        event.put(COSMIC_PROBE.get(), CosmicProbe.createAttributes().build());
    }
}
