/*
 * Registers one creative-mode tab and fills it, in a fixed order, with the mod's blocks, tools, XP
 * bottles, spawn eggs, preset soul gems and an enchanted book for each level of each listed
 * enchantment. The contents are built inside the displayItems callback, so the item holders and
 * SoulGemItem.create are only touched when the tab is populated, after registration. register must
 * be called with the mod event bus for the tab to be registered at all.
 */
package com.midanor.item;

import com.midanor.CosmicEnchantments;
import com.midanor.MidaNorMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MidaNorMod.MOD_ID);

    /**
     * The title is a translation key resolved from the language files, and the icon is a supplier,
     * so the enchanter item is only looked up when the tab needs its icon.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> COSMIC =
            CREATIVE_TABS.register("cosmic", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.midanor.cosmic"))
                    .icon(() -> new ItemStack(ModItems.COSMIC_ENCHANTER.get()))
                    .displayItems((parameters, output) -> {
                        // Cosmic Mod Blocks and Tools
                        output.accept(ModItems.COSMIC_ENCHANTER.get());
                        // Entries appear in the tab in the order accept is called, so moving a
                        // line here reorders the tab.
                        output.accept(ModItems.COSMIC_ENVOY_SUMMONER.get());
                        output.accept(ModItems.SOUL_BOOK.get());
                        output.accept(ModItems.BLACK_SCROLL.get());
                        
                        // XP Bottles
                        output.accept(ModItems.COSMIC_XP_BOTTLE_TIER_1.get());
                        output.accept(ModItems.COSMIC_XP_BOTTLE_TIER_2.get());
                        output.accept(ModItems.COSMIC_XP_BOTTLE_TIER_3.get());

                        // Summoners
                        output.accept(ModItems.COSMIC_SUMMONER_TIER_1.get());
                        output.accept(ModItems.COSMIC_SUMMONER_TIER_2.get());
                        output.accept(ModItems.COSMIC_SUMMONER_TIER_3.get());

                        // Trials
                        output.accept(ModItems.ENVOY_TRIAL_TIER_1.get());
                        output.accept(ModItems.ENVOY_TRIAL_TIER_2.get());
                        output.accept(ModItems.ENVOY_TRIAL_TIER_3.get());

                        // Armored Mobs Spawn Eggs
                        output.accept(ModItems.ARMORED_SKELETON_EGG.get());
                        output.accept(ModItems.ARMORED_ZOMBIE_EGG.get());

                        // Cosmonaut Spawn Eggs
                        output.accept(ModItems.COSMONAUT_WANDERER_EGG.get());
                        output.accept(ModItems.COSMONAUT_OFFICER_EGG.get());
                        output.accept(ModItems.COSMONAUT_CAPTAIN_EGG.get());
                        output.accept(ModItems.COSMIC_PROBE_EGG.get());

                        // Soul Gems
                        output.accept(SoulGemItem.create(100));
                        // Like the 100-soul gem above it, each call builds a new soul gem stack
                        // and writes its soul count, so the tab shows separate gems that differ
                        // only in that stored value.
                        output.accept(SoulGemItem.create(500));
                        output.accept(SoulGemItem.create(1000));
                        output.accept(SoulGemItem.create(2500));
                        output.accept(SoulGemItem.create(5000));

                        // ===== ALL ENCHANTMENT BOOKS =====
                        addAll(output, "angelic", 5);
                        // Each call adds one book per level from 1 to the given maximum, so
                        // ice_aspect with 3 yields levels 1, 2 and 3, and silk with 1 yields a
                        // single book; the maximum passed here is what decides how many levels the
                        // tab lists.
                        addAll(output, "ender_walker", 5);
                        addAll(output, "dodge", 5);
                        addAll(output, "ice_aspect", 3);
                        addAll(output, "arrow_break", 6);
                        addAll(output, "arrow_lifesteal", 5);
                        addAll(output, "dominate", 4);
                        addAll(output, "dimension_rift", 4);
                        addAll(output, "detonate", 9);
                        addAll(output, "cleave", 7);
                        addAll(output, "enrage", 3);
                        addAll(output, "silence", 4);
                        addAll(output, "aegis", 6);
                        addAll(output, "overload", 3);
                        addAll(output, "lifesteal", 5);
                        addAll(output, "rage", 6);
                        addAll(output, "deathbringer", 3);
                        addAll(output, "inquisitive", 4);
                        addAll(output, "gears", 3);
                        addAll(output, "enlightened", 3);
                        addAll(output, "armored", 4);
                        addAll(output, "death_god", 3);
                        addAll(output, "sniper", 5);
                        addAll(output, "haste", 3);
                        addAll(output, "implants", 3);
                        addAll(output, "silk", 1);
                        addAll(output, "execute", 7);
                        addAll(output, "springs", 3);
                        addAll(output, "paralyze", 4);
                        addAll(output, "voodoo", 6);
                        addAll(output, "wither", 5);
                        addAll(output, "poisoned", 4);
                        addAll(output, "solitude", 3);

                        // Soul Enchantments
                        addSoulAll(output, "natures_wrath", 4);
                        // Soul enchantments go through addSoulAll, which builds their books the
                        // same way addAll does.
                        addSoulAll(output, "divine_immolation", 4);
                    }).build());

    /**
     * Adds books for levels 1 through max, each created with 100 as its third argument; a max
     * below 1 adds nothing.
     */
    private static void addSoulAll(CreativeModeTab.Output output, String id, int max) {
        for (int i = 1; i <= max; i++) {
            output.accept(CosmicEnchantments.createBook(id, i, 100));
        }
    }

    /**
     * Same loop as addSoulAll: levels 1 through max with the third argument fixed at 100, so
     * detonate with 9 adds nine books.
     */
    private static void addAll(CreativeModeTab.Output output, String id, int max) {
        for (int i = 1; i <= max; i++) {
            output.accept(CosmicEnchantments.createBook(id, i, 100));
        }
    }

    /**
     * Attaches the tab register to the mod bus; without this call the COSMIC holder never resolves
     * and the tab is not registered.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_TABS.register(modEventBus);
    }
}
