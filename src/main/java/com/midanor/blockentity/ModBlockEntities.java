/*
 * Declares one deferred register for block entity types under the mod's namespace and fills it
 * with three entries. Each entry pairs a block entity constructor with the blocks allowed to host
 * it.
 */
package com.midanor.blockentity;

import com.midanor.MidaNorMod;
import com.midanor.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    /**
     * Entries are only created once this register is attached to a bus and its registry event
     * fires. Until then the holders below can't be resolved.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MidaNorMod.MOD_ID);

    /**
     * The type is built inside the supplier, so the three summoner tier blocks are looked up with
     * get() only when registration runs. All three tiers share one block entity class.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CosmicSummonerBlockEntity>> COSMIC_SUMMONER =
            BLOCK_ENTITIES.register("cosmic_summoner", () -> new BlockEntityType<>(
                    CosmicSummonerBlockEntity::new,
                    ModBlocks.COSMIC_SUMMONER_TIER_1.get(),
                    ModBlocks.COSMIC_SUMMONER_TIER_2.get(),
                    ModBlocks.COSMIC_SUMMONER_TIER_3.get()));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnvoyTrialBlockEntity>> ENVOY_TRIAL =
            BLOCK_ENTITIES.register("envoy_trial", () -> new BlockEntityType<>(
                    EnvoyTrialBlockEntity::new,
                    ModBlocks.ENVOY_TRIAL_TIER_1.get(),
                    ModBlocks.ENVOY_TRIAL_TIER_2.get(),
                    ModBlocks.ENVOY_TRIAL_TIER_3.get()));

    /**
     * The enchanter's type is built from MidaNorBlockEntity, and only the single enchanter block
     * may host it.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MidaNorBlockEntity>> COSMIC_ENCHANTER =
            BLOCK_ENTITIES.register("cosmic_enchanter", () -> new BlockEntityType<>(
                    MidaNorBlockEntity::new,
                    ModBlocks.COSMIC_ENCHANTER.get()));

    /**
     * Never instantiated; the class only holds static registry entries.
     */
    private ModBlockEntities() {}
}
