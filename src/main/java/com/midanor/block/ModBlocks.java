/*
 * Registers the mod's seven blocks as deferred entries: three tiers each of the summoner and the
 * envoy trial block, plus the enchanter. The two tiered families share their build settings and
 * differ only in the tier number passed to the block constructor, which the blocks and their block
 * entities read back later. The register must be run before any holder's get() is called.
 */
package com.midanor.block;

import com.midanor.MidaNorMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every block of the mod in one deferred register under the "midanor" namespace.
 * Each field is a lazy holder, so the block only exists after this register has run.
 */
public final class ModBlocks {
  /**
   * Declared before every holder because Java runs static initializers in textual order, and each
   * field below calls BLOCKS.register while the class initializes; placed after them, BLOCKS would
   * still be null.
   */
  public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MidaNorMod.MOD_ID);

  /**
   * The factory receives the entry's registry name, and setId builds the block key from it so the
   * properties carry the same id the block is registered under. Summoners need the correct tool to
   * drop, take 8.0 to break and resist explosions at 1200.0; the trailing 1 is the tier.
   */
  public static final DeferredBlock<CosmicSummonerBlock> COSMIC_SUMMONER_TIER_1 = BLOCKS.register(
      "cosmic_summoner_tier_1",
      name -> new CosmicSummonerBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(8.0F)
              .explosionResistance(1200.0F)
              .requiresCorrectToolForDrops()
              .sound(SoundType.METAL),
          1));

  /**
   * Same settings as tier 1; only the name and the tier argument 2 differ, so a change to one
   * tier's properties must be repeated in the others.
   */
  public static final DeferredBlock<CosmicSummonerBlock> COSMIC_SUMMONER_TIER_2 = BLOCKS.register(
      "cosmic_summoner_tier_2",
      name -> new CosmicSummonerBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(8.0F)
              .explosionResistance(1200.0F)
              .requiresCorrectToolForDrops()
              .sound(SoundType.METAL),
          2));

  /**
   * Tier 3 entry; the 3 is what the summoner block entity reads to pick its wave strength and
   * particle type.
   */
  public static final DeferredBlock<CosmicSummonerBlock> COSMIC_SUMMONER_TIER_3 = BLOCKS.register(
      "cosmic_summoner_tier_3",
      name -> new CosmicSummonerBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(8.0F)
              .explosionResistance(1200.0F)
              .requiresCorrectToolForDrops()
              .sound(SoundType.METAL),
          3));

  /** Alias of the base summoner tier. */
  public static final DeferredBlock<CosmicSummonerBlock> COSMIC_SUMMONER = COSMIC_SUMMONER_TIER_1;

  /**
   * Envoy trial blocks are softer than summoners (6.0 to break, 900.0 explosion resistance) and
   * leave out requiresCorrectToolForDrops, so they drop whatever tool is used.
   */
  public static final DeferredBlock<EnvoyTrialBlock> ENVOY_TRIAL_TIER_1 = BLOCKS.register(
      "envoy_trial_tier_1",
      name -> new EnvoyTrialBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(6.0F)
              .explosionResistance(900.0F)
              .sound(SoundType.METAL),
          1));

  public static final DeferredBlock<EnvoyTrialBlock> ENVOY_TRIAL_TIER_2 = BLOCKS.register(
      "envoy_trial_tier_2",
      name -> new EnvoyTrialBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(6.0F)
              .explosionResistance(900.0F)
              .sound(SoundType.METAL),
          2));

  public static final DeferredBlock<EnvoyTrialBlock> ENVOY_TRIAL_TIER_3 = BLOCKS.register(
      "envoy_trial_tier_3",
      name -> new EnvoyTrialBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(6.0F)
              .explosionResistance(900.0F)
              .sound(SoundType.METAL),
          3));

  /**
   * Single untiered block: MidaNorBlock takes no tier argument and uses stone sounds, with
   * summoner-level explosion resistance but a lower break time of 5.0.
   */
  public static final DeferredBlock<MidaNorBlock> COSMIC_ENCHANTER = BLOCKS.register(
      "cosmic_enchanter",
      name -> new MidaNorBlock(
          BlockBehaviour.Properties.of()
              .setId(ResourceKey.create(Registries.BLOCK, name))
              .destroyTime(5.0F)
              .explosionResistance(1200.0F)
              .requiresCorrectToolForDrops()
              .sound(SoundType.STONE)));

  /**
   * Private so the class serves only as a holder of static registrations.
   */
  private ModBlocks() {
  }
}
