/*
 * Registers the mod's items through one deferred item register. These are block items for blocks
 * held in ModBlocks, custom items with their stack limits, armored-mob eggs keyed by mob kind, and
 * spawn eggs tied to the cosmonaut and probe entity types. Holders are filled only once the
 * register is attached to the mod bus and registration runs. The creative tab and
 * SoulGemItem.create read these holders, and the registry ids here become the item ids.
 */
package com.midanor.item;

import com.midanor.CosmicEnchantments;
import com.midanor.MidaNorMod;
import com.midanor.block.ModBlocks;
import com.midanor.entity.ModEntities;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MidaNorMod.MOD_ID);

    /**
     * registerSimpleBlockItem takes its id from the block holder, so the item shares the block's
     * registry name and uses default properties.
     */
    public static final DeferredItem<BlockItem> COSMIC_ENCHANTER =
            ITEMS.registerSimpleBlockItem(ModBlocks.COSMIC_ENCHANTER);

    public static final DeferredItem<CosmicEnvoySummonerItem> COSMIC_ENVOY_SUMMONER =
            ITEMS.registerItem("cosmic_envoy_summoner", CosmicEnvoySummonerItem::new, p -> p.stacksTo(16));

    public static final DeferredItem<SoulBookItem> SOUL_BOOK =
            ITEMS.registerItem("soul_book", SoulBookItem::new, p -> p.stacksTo(16));

    public static final DeferredItem<BlackScrollItem> BLACK_SCROLL =
            ITEMS.registerItem("black_scroll", BlackScrollItem::new, p -> p.stacksTo(16));

    /**
     * The three bottle registrations differ only in id and in the tier passed to the constructor,
     * which selects the XP range and the name colour.
     */
    public static final DeferredItem<CosmicXpBottleItem> COSMIC_XP_BOTTLE_TIER_1 =
            ITEMS.registerItem("cosmic_xp_bottle_tier_1", p -> new CosmicXpBottleItem(p, 1), p -> p.stacksTo(16));

    public static final DeferredItem<CosmicXpBottleItem> COSMIC_XP_BOTTLE_TIER_2 =
            ITEMS.registerItem("cosmic_xp_bottle_tier_2", p -> new CosmicXpBottleItem(p, 2), p -> p.stacksTo(16));

    public static final DeferredItem<CosmicXpBottleItem> COSMIC_XP_BOTTLE_TIER_3 =
            ITEMS.registerItem("cosmic_xp_bottle_tier_3", p -> new CosmicXpBottleItem(p, 3), p -> p.stacksTo(16));

    /**
     * Limited to one per stack; each gem keeps its own soul count in custom data.
     */
    public static final DeferredItem<SoulGemItem> SOUL_GEM =
            ITEMS.registerItem("soul_gem", SoulGemItem::new, p -> p.stacksTo(1));

    /**
     * Armored eggs hand an ArmoredMobKind to ArmoredMobEggItem rather than an entity type, and
     * they stack to 64.
     */
    public static final DeferredItem<ArmoredMobEggItem> ARMORED_SKELETON_EGG =
            ITEMS.registerItem("armored_skeleton_spawn_egg", p -> new ArmoredMobEggItem(p, CosmicEnchantments.ArmoredMobKind.SKELETON), p -> p.stacksTo(64));

    public static final DeferredItem<ArmoredMobEggItem> ARMORED_ZOMBIE_EGG =
            ITEMS.registerItem("armored_zombie_spawn_egg", p -> new ArmoredMobEggItem(p, CosmicEnchantments.ArmoredMobKind.ZOMBIE), p -> p.stacksTo(64));

    /**
     * The entity holder's get() runs inside the factory lambda, so the entity type is looked up
     * when the item is constructed during registration, not when this class loads.
     */
    public static final DeferredItem<SpawnEggItem> COSMONAUT_WANDERER_EGG =
            ITEMS.registerItem("cosmonaut_wanderer_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(ModEntities.COSMONAUT_WANDERER.get())));

    public static final DeferredItem<SpawnEggItem> COSMONAUT_OFFICER_EGG =
            ITEMS.registerItem("cosmonaut_officer_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(ModEntities.COSMONAUT_OFFICER.get())));

    public static final DeferredItem<SpawnEggItem> COSMONAUT_CAPTAIN_EGG =
            ITEMS.registerItem("cosmonaut_captain_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(ModEntities.COSMONAUT_CAPTAIN.get())));

    public static final DeferredItem<SpawnEggItem> COSMIC_PROBE_EGG =
            ITEMS.registerItem("cosmic_probe_spawn_egg", p -> new SpawnEggItem(p.spawnEgg(ModEntities.COSMIC_PROBE.get())));

    public static final DeferredItem<BlockItem> COSMIC_SUMMONER_TIER_1 =
            ITEMS.registerSimpleBlockItem(ModBlocks.COSMIC_SUMMONER_TIER_1);

    public static final DeferredItem<BlockItem> COSMIC_SUMMONER_TIER_2 =
            ITEMS.registerSimpleBlockItem(ModBlocks.COSMIC_SUMMONER_TIER_2);

    public static final DeferredItem<BlockItem> COSMIC_SUMMONER_TIER_3 =
            ITEMS.registerSimpleBlockItem(ModBlocks.COSMIC_SUMMONER_TIER_3);

    // Alias for the tier-1 summoner
    public static final DeferredItem<BlockItem> COSMIC_SUMMONER = COSMIC_SUMMONER_TIER_1;

    /**
     * Trial block items follow the same pattern as the summoners, taking their ids from the
     * matching block holders.
     */
    public static final DeferredItem<BlockItem> ENVOY_TRIAL_TIER_1 =
            ITEMS.registerSimpleBlockItem(ModBlocks.ENVOY_TRIAL_TIER_1);

    public static final DeferredItem<BlockItem> ENVOY_TRIAL_TIER_2 =
            ITEMS.registerSimpleBlockItem(ModBlocks.ENVOY_TRIAL_TIER_2);

    public static final DeferredItem<BlockItem> ENVOY_TRIAL_TIER_3 =
            ITEMS.registerSimpleBlockItem(ModBlocks.ENVOY_TRIAL_TIER_3);
}
