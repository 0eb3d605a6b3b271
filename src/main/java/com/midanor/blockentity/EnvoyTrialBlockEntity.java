/*
 * Runs a three-wave mob challenge at this block's position and then turns the block into a loot
 * chest. A player's interaction claims an idle trial and spawns the first wave. The server tick
 * then advances a wave whenever no marked trial mobs remain near the block, and it resets the
 * trial if the owner leaves, dies or goes offline. While unclaimed, the block shows a floating
 * tier label on an invisible armor stand and sets off fireworks every 300 ticks. The block removes
 * itself once its idle deadline passes. Tier comes from the block type and scales the loot chances
 * and book levels.
 */
package com.midanor.blockentity;

import com.midanor.CosmicEnchantments;
import com.midanor.block.EnvoyTrialBlock;
import com.midanor.item.ModItems;
import com.midanor.item.SoulGemItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class EnvoyTrialBlockEntity extends BlockEntity {
    /**
     * Wave number of a running trial, from 1 to 3. It is 0 before the first claim and after a
     * reset.
     */
    private int wave = 0;
    /**
     * UUID of the player who claimed the trial. Only this player's presence and distance decide
     * whether the trial keeps running.
     */
    private UUID owner;
    private boolean active = false;
    private boolean unlocked = false;
    /**
     * Game tick after which an unclaimed trial removes its block. A value of 0 means not yet set;
     * the first server tick fills it in.
     */
    private long idleExpire;
    private long nextFirework;
    /**
     * UUID of the armor stand that carries the tier label. While the trial is unclaimed, null
     * makes the next tick spawn a new label.
     */
    private UUID textUuid;

    private int tier() {
        // Falls back to tier 1 when the current block is not an EnvoyTrialBlock.
        return getBlockState().getBlock() instanceof EnvoyTrialBlock b ? b.getTier() : 1;
    }

    public EnvoyTrialBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENVOY_TRIAL.get(), pos, state);
    }

    /**
     * Does something only on the server and only before the trial is won. The first interaction
     * claims the trial for this player. A later interaction by another player only gets a refusal
     * message, and one by the owner does nothing.
     */
    public void interact(Player player) {
        if (!(level instanceof ServerLevel server)) return;
        if (unlocked) return;

        if (!active) {
            removeTierText(server);
            active = true;
            owner = player.getUUID();
            wave = 1;
            // The idle deadline is only checked while the trial is inactive. Refreshing it here
            // gives the block a full 12000 ticks after any later reset.
            idleExpire = server.getGameTime() + 12000L;
            spawnWave(server);
            player.sendSystemMessage(Component.literal("Envoy Trial Tier " + tier() + " started. Wave 1/3").withStyle(s -> s.withColor(EnvoyTrialBlock.color(tier())).withBold(true)));
            setChanged();
            return;
        }

        if (owner != null && !owner.equals(player.getUUID())) {
            player.sendSystemMessage(Component.literal("This Envoy Trial is already claimed.").withStyle(s -> s.withColor(0xFF5555)));
        }
    }

    private void spawnWave(ServerLevel server) {
        // Passes only position and tier, so every wave of a trial is spawned by the same call.
        CosmicEnchantments.envoyTrialSpawnWave(server, worldPosition, tier());
    }

    /**
     * Static ticker. Clients only draw particles, and all trial state changes happen in the server
     * branch below.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, EnvoyTrialBlockEntity be) {
        if (!(level instanceof ServerLevel server)) {
            // Client side: a single END_ROD particle every 4 ticks above the block.
            if ((level.getGameTime() % 4L) == 0L) {
                double x = pos.getX() + 0.5;
                double y = pos.getY() + 1.0;
                double z = pos.getZ() + 0.5;
                level.addParticle(ParticleTypes.END_ROD, x, y, z, 0.0, 0.025, 0.0);
            }
            return;
        }

        long now = server.getGameTime();
        // A freshly placed block has idleExpire 0. Its first server tick starts both the idle
        // timer and the firework timer.
        if (be.idleExpire == 0) {
            be.idleExpire = now + 12000L;
            be.nextFirework = now + 300L;
            be.setChanged();
        }
        // With idleExpire 1000, the block disappears on the first unclaimed tick at game time 1000
        // or later. Its label is removed first so the armor stand is not left behind.
        if (!be.active && !be.unlocked && now >= be.idleExpire && be.idleExpire > 0) {
            be.removeTierText(server);
            server.removeBlock(pos, false);
            return;
        }

        // Waiting for a challenger: keep the tier label and periodic fireworks.
        if (!be.active || be.unlocked) {
            // A label is respawned whenever textUuid is null, which covers both a reset and a
            // malformed saved UUID.
            if (!be.unlocked && be.textUuid == null) be.spawnTierText(server);
            if (!be.unlocked && now >= be.nextFirework) {
                be.nextFirework = now + 300L;
                be.firework(server);
                be.setChanged();
            }
            return;
        }

        Player p = be.owner == null ? null : server.getPlayerByUUID(be.owner);
        // Resets when the owner is offline, not a server player, dead, or more than 64 blocks from
        // the block centre. The squared distance is compared with 4096.
        if (!(p instanceof ServerPlayer sp) || !sp.isAlive() || p.distanceToSqr(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5)) > 64 * 64) {
            be.resetTrial(server, "Envoy Trial reset. Return and try again.");
            return;
        }

        AABB box = new AABB(pos).inflate(64);
        // Only mobs carrying the trial marker count as remaining wave mobs.
        long alive = server.getEntitiesOfClass(Mob.class, box, m -> m.getPersistentData().getBooleanOr("envoy_trial_mob", false)).size();
        // Traced example: when wave 1 is cleared, wave becomes 2, the second spawn runs and "Wave
        // 1/3 completed" is sent. Clearing wave 3 instead ends the trial and places the reward
        // chest.
        if (alive == 0 && be.wave > 0) {
            if (be.wave >= 3) {
                be.removeTierText(server);
                be.active = false;
                be.unlocked = true;
                // fillChest replaces this block with a chest. The flags are set before that call,
                // and the label is removed before it.
                be.fillChest(server);
                be.setChanged();
                sp.sendSystemMessage(Component.literal("Cosmonaut trial defeated!").withStyle(s -> s.withColor(0x55FFFF).withBold(true)));
            } else {
                be.wave++;
                be.spawnWave(server);
                be.setChanged();
                sp.sendSystemMessage(Component.literal("Wave " + (be.wave - 1) + "/3 completed").withStyle(s -> s.withColor(EnvoyTrialBlock.color(be.tier())).withBold(true)));
            }
        }
    }


    /**
     * Clears every marked mob within 128 blocks, twice the range used to count wave mobs, so
     * stragglers outside the count box are also removed. The block then returns to the idle state
     * with a fresh 12000-tick deadline. Its label reappears on the next tick because
     * removeTierText leaves textUuid null.
     */
    private void resetTrial(ServerLevel server, String msg) {
        AABB box = new AABB(worldPosition).inflate(128);
        for (Mob m : server.getEntitiesOfClass(Mob.class, box, x -> x.getPersistentData().getBooleanOr("envoy_trial_mob", false))) {
            m.discard();
        }

        removeTierText(server);
        active = false;
        unlocked = false;
        wave = 0;
        owner = null;
        idleExpire = server.getGameTime() + 12000L;
        setChanged();
    }

    private void spawnTierText(ServerLevel server) {
        // The stand is placed 1.85 blocks above the block base. Invisibility, no gravity and
        // invulnerability leave only its visible custom name.
        ArmorStand text = new ArmorStand(server, worldPosition.getX() + 0.5, worldPosition.getY() + 1.85, worldPosition.getZ() + 0.5);
        text.setInvisible(true);
        text.setNoGravity(true);
        text.setInvulnerable(true);
        text.setCustomName(Component.literal("Tier " + tier()).withStyle(s -> s.withColor(EnvoyTrialBlock.color(tier())).withBold(true)));
        text.setCustomNameVisible(true);
        server.addFreshEntity(text);
        // The UUID is stored so removeTierText can find this stand again, including after a save
        // and reload.
        textUuid = text.getUUID();
    }

    /**
     * Discards the stand only if the level can still resolve its UUID. The field is cleared in
     * either case.
     */
    private void removeTierText(ServerLevel server) {
        if (textUuid == null) return;
        Entity e = server.getEntity(textUuid);
        if (e != null) e.discard();
        textUuid = null;
    }

    private void fillChest(ServerLevel server) {
        // Replaces the trial block with a plain chest, so the loot goes into the new
        // ChestBlockEntity.
        server.setBlockAndUpdate(worldPosition, Blocks.CHEST.defaultBlockState());
        if (!(server.getBlockEntity(worldPosition) instanceof ChestBlockEntity chest)) return;

        RandomSource r = server.getRandom();
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < 27; i++) free.add(i);
        // The 27 chest slots are shuffled once. addChestItem takes them from the end, so each item
        // lands in a distinct random slot, and filling stops after 27 items.
        Collections.shuffle(free, new Random(r.nextLong()));

        // Enchantment books, count scaled by tier.
        int maxBooks = tier() == 1 ? 3 : tier() == 2 ? 4 : 4;
        // Tier 1 gives 1 book with 58% chance, otherwise 2. Tier 2 gives 1 to 4 books and tier 3
        // gives 2 to 4. The result is then capped at 3, 4 or 4.
        int bookCount = tier() == 1 ? (r.nextFloat() < 0.58f ? 1 : 2) : tier() == 2 ? 1 + r.nextInt(4) : 2 + r.nextInt(3);
        bookCount = Math.min(bookCount, maxBooks);
        for (int i = 0; i < bookCount && !free.isEmpty(); i++) {
            addChestItem(chest, free, randomTrialBook(r));
        }

        // Tier 3 only: rare Soul Book.
        if (tier() == 3 && r.nextFloat() < 0.075f && !free.isEmpty()) {
            addChestItem(chest, free, new ItemStack(ModItems.SOUL_BOOK.get()));
        }

        // Black Scroll chance scales with tier.
        double blackScrollChance = tier() == 1 ? 0.010 : tier() == 2 ? 0.030 : 0.060;
        if (r.nextDouble() < blackScrollChance && !free.isEmpty()) addChestItem(chest, free, new ItemStack(ModItems.BLACK_SCROLL.get()));

        // Matching tier cosmic XP bottle when no custom reward has been added yet.
        if (!hasCustomTrialItem(chest)) {
            ItemStack custom = tier() == 1 ? new ItemStack(ModItems.COSMIC_XP_BOTTLE_TIER_1.get())
                    : tier() == 2 ? new ItemStack(ModItems.COSMIC_XP_BOTTLE_TIER_2.get())
                    : new ItemStack(ModItems.COSMIC_XP_BOTTLE_TIER_3.get());
            if (!free.isEmpty()) addChestItem(chest, free, custom);
        }

        double summonerChance = tier() == 1 ? 0.015 : tier() == 2 ? 0.035 : 0.075;
        if (r.nextFloat() < summonerChance && !free.isEmpty()) addChestItem(chest, free, new ItemStack(ModItems.COSMIC_ENVOY_SUMMONER.get()));

        double enchanterChance = tier() == 1 ? 0.025 : tier() == 2 ? 0.040 : 0.060;
        if (r.nextFloat() < enchanterChance && !free.isEmpty()) addChestItem(chest, free, new ItemStack(ModItems.COSMIC_ENCHANTER.get()));

        // Chance for a Soul Gem and for extra cosmic XP bottles.
        if (r.nextFloat() < (tier() == 1 ? 0.30f : tier() == 2 ? 0.50f : 0.70f) && !free.isEmpty()) {
            int min = tier() == 1 ? 20 : tier() == 2 ? 60 : 150;
            int max = tier() == 1 ? 60 : tier() == 2 ? 150 : 350;
            // The soul gem value is drawn uniformly between min and max inclusive. For tier 2 that
            // is 60 + nextInt(91), a value from 60 to 150.
            addChestItem(chest, free, SoulGemItem.create(min + r.nextInt(max - min + 1)));
        }
        if (r.nextFloat() < (tier() == 1 ? 0.20f : tier() == 2 ? 0.35f : 0.50f) && !free.isEmpty()) {
            addChestItem(chest, free, new ItemStack(tier() == 1 ? ModItems.COSMIC_XP_BOTTLE_TIER_1.get() : tier() == 2 ? ModItems.COSMIC_XP_BOTTLE_TIER_2.get() : ModItems.COSMIC_XP_BOTTLE_TIER_3.get(), 1 + r.nextInt(2)));
        }

        // Picks from the vanilla simple dungeon table, then from this trial's own vanilla pool.
        int vanillaTableRolls = tier() == 1 ? 1 : 1 + r.nextInt(2);
        try {
            var table = server.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.SIMPLE_DUNGEON);
            var params = new LootParams.Builder(server).withParameter(LootContextParams.ORIGIN, worldPosition.getCenter()).create(LootContextParamSets.CHEST);
            for (int i = 0; i < vanillaTableRolls && !free.isEmpty(); i++) {
                var list = table.getRandomItems(params);
                if (!list.isEmpty()) addChestItem(chest, free, list.get(r.nextInt(list.size())).copy());
            }
        } catch (Exception ignored) {}

        // Adds 3 to 5 more stacks, each drawn from randomVanillaTrialLoot.
        int vanillaRolls = 3 + r.nextInt(3);
        for (int i = 0; i < vanillaRolls && !free.isEmpty(); i++) {
            addChestItem(chest, free, randomVanillaTrialLoot(server, r));
        }
        chest.setChanged();
    }

    private void addChestItem(ChestBlockEntity chest, List<Integer> free, ItemStack stack) {
        // Empty or null stacks are skipped without using up a slot.
        if (stack == null || stack.isEmpty() || free.isEmpty()) return;
        int slot = free.remove(free.size() - 1);
        chest.setItem(slot, stack);
    }

    private boolean hasCustomTrialItem(ChestBlockEntity chest) {
        // Scans all 27 slots and returns true on the first match of a listed item or a stack that
        // isCosmicBook accepts.
        for (int i = 0; i < 27; i++) {
            ItemStack s = chest.getItem(i);
            if (s.is(ModItems.COSMIC_XP_BOTTLE_TIER_1.get()) || s.is(ModItems.COSMIC_XP_BOTTLE_TIER_2.get()) || s.is(ModItems.COSMIC_XP_BOTTLE_TIER_3.get())
                    || s.is(ModItems.SOUL_BOOK.get()) || s.is(ModItems.COSMIC_ENVOY_SUMMONER.get()) || s.is(ModItems.COSMIC_ENCHANTER.get())
                    || CosmicEnchantments.isCosmicBook(s)) return true;
        }
        return false;
    }

    private ItemStack randomTrialBook(RandomSource r) {
        List<String> normal = Arrays.stream(new String[]{"aegis","overload","lifesteal","angelic","implants","execute","springs","paralyze","ender_walker","dodge","ice_aspect","rage","deathbringer","inquisitive","gears","enlightened","armored","death_god","sniper","haste","arrow_break","arrow_lifesteal","dominate","dimension_rift","detonate","cleave","enrage","voodoo","wither","poisoned","silence","solitude"}).toList();
        // Rarity bands for a 0 to 99 roll. Tier 1 gives 4% legendary, 31% ultimate and 65% elite.
        // Tier 2 gives 12%, 43% and 45%. Tier 3 gives 35%, 45% and 20%.
        int rarityRoll = r.nextInt(100);
        String enchant;
        if (tier() == 1) {
            enchant = rarityRoll < 4 ? pickByRarity(r, "LEGENDARY", normal) : rarityRoll < 35 ? pickByRarity(r, "ULTIMATE", normal) : pickByRarity(r, "ELITE", normal);
        } else if (tier() == 2) {
            enchant = rarityRoll < 12 ? pickByRarity(r, "LEGENDARY", normal) : rarityRoll < 55 ? pickByRarity(r, "ULTIMATE", normal) : pickByRarity(r, "ELITE", normal);
            // After the rarity pick, a rare override switches to one of two fixed names: 0.5% at
            // tier 2 and 4% at tier 3.
            if (r.nextFloat() < 0.005f) enchant = r.nextBoolean() ? "natures_wrath" : "divine_immolation";
        } else {
            enchant = rarityRoll < 35 ? pickByRarity(r, "LEGENDARY", normal) : rarityRoll < 80 ? pickByRarity(r, "ULTIMATE", normal) : pickByRarity(r, "ELITE", normal);
            if (r.nextFloat() < 0.040f) enchant = r.nextBoolean() ? "natures_wrath" : "divine_immolation";
        }
        // The level range depends on tier and on bookMax. For "execute", with a maximum of 7, tier
        // 1 gives 1 to 3, tier 2 gives 2 to 4 and tier 3 gives 3 + nextInt(5), which is 3 to 7.
        int max = bookMax(enchant);
        int level;
        if (enchant.equals("natures_wrath") || enchant.equals("divine_immolation")) {
            // Both override names fall under bookMax's default of 3. Tier 2 therefore gives 1 +
            // nextInt(2), which is 1 or 2, and tier 3 gives 1 to 3.
            level = tier() == 2 ? 1 + r.nextInt(Math.max(1, max - 1)) : 1 + r.nextInt(max);
            if (tier() == 2) level = Math.min(level, 3);
        } else if (tier() == 1) {
            level = Math.min(max, 1 + r.nextInt(Math.min(3, max)));
        } else if (tier() == 2) {
            // The Math.max(1, ...) guard keeps the nextInt bound positive. With a maximum of 3
            // this yields 2 + nextInt(2), which is 2 or 3.
            level = Math.min(max, 2 + r.nextInt(Math.max(1, Math.min(4, max) - 1)));
        } else {
            level = Math.min(max, 3 + r.nextInt(Math.max(1, max - 2)));
        }
        // The third argument passed to createBook is drawn uniformly from 1 to 100.
        return CosmicEnchantments.createBook(enchant, level, 1 + r.nextInt(100));
    }

    private String pickByRarity(RandomSource r, String rarity, List<String> fallback) {
        List<String> list = new ArrayList<>();
        // Keeps the names whose rarity label equals the requested one. When none match, any name
        // from the full list is chosen, regardless of rarity.
        for (String e : fallback) if (rarity.equals(CosmicEnchantments.rarityLabelForNetwork(e))) list.add(e);
        return list.isEmpty() ? fallback.get(r.nextInt(fallback.size())) : list.get(r.nextInt(list.size()));
    }

    private ItemStack randomVanillaTrialLoot(ServerLevel server, RandomSource r) {
        // Category bands on a 0 to 99 roll: armor 16%, tools 12%, ores 14%, food 13%, golden
        // apples 11%, pearls 10%, mob drops 12%, XP bottles 8% and books 4%.
        int roll = r.nextInt(100);
        if (roll < 16) {
            ItemStack[] armor = {new ItemStack(Items.IRON_HELMET), new ItemStack(Items.IRON_CHESTPLATE), new ItemStack(Items.IRON_LEGGINGS), new ItemStack(Items.IRON_BOOTS), new ItemStack(Items.DIAMOND_HELMET), new ItemStack(Items.DIAMOND_CHESTPLATE)};
            // The index is (tier - 1) * 2 plus 0 or 1. Tier 1 gets an iron helmet or chestplate,
            // tier 2 iron leggings or boots, and tier 3 a diamond helmet or chestplate.
            return new ItemStack(armor[Math.min(armor.length - 1, (tier() - 1) * 2 + r.nextInt(2))].getItem());
        }
        if (roll < 28) {
            ItemStack[] tools = {new ItemStack(Items.IRON_PICKAXE), new ItemStack(Items.IRON_AXE), new ItemStack(Items.IRON_SWORD), new ItemStack(Items.DIAMOND_PICKAXE), new ItemStack(Items.DIAMOND_AXE), new ItemStack(Items.DIAMOND_SWORD), new ItemStack(Items.NETHERITE_PICKAXE), new ItemStack(Items.NETHERITE_AXE), new ItemStack(Items.NETHERITE_SWORD)};
            // Tier 1 draws indices 0 to 2, which are iron tools. Tier 2 draws 2 to 5, from the
            // iron sword to the diamond sword. Tier 3 draws 5 to 8, from the diamond sword to the
            // netherite tools.
            int idx = tier() == 1 ? r.nextInt(3) : tier() == 2 ? 2 + r.nextInt(4) : 5 + r.nextInt(4);
            return tools[Math.min(tools.length - 1, idx)];
        }
        if (roll < 42) {
            if (tier() >= 2 && r.nextFloat() < (tier() == 2 ? 0.020f : 0.040f)) return new ItemStack(tier() == 3 && r.nextBoolean() ? Items.NETHERITE_INGOT : Items.NETHERITE_SCRAP, 1);
            // Every ore stack is built with its own random count, and only one is returned. The
            // diamond count runs from 1 to tier + 1.
            ItemStack[] ores = {new ItemStack(Items.COAL, 2 + r.nextInt(7)), new ItemStack(Items.RAW_IRON, 2 + r.nextInt(5)), new ItemStack(Items.RAW_COPPER, 2 + r.nextInt(8)), new ItemStack(Items.RAW_GOLD, 1 + r.nextInt(4)), new ItemStack(Items.REDSTONE, 3 + r.nextInt(10)), new ItemStack(Items.LAPIS_LAZULI, 2 + r.nextInt(8)), new ItemStack(Items.QUARTZ, 2 + r.nextInt(7)), new ItemStack(Items.AMETHYST_SHARD, 1 + r.nextInt(5)), new ItemStack(Items.DIAMOND, 1 + r.nextInt(tier() + 1)), new ItemStack(Items.EMERALD, 1 + r.nextInt(5))};
            return ores[r.nextInt(ores.length)];
        }
        if (roll < 55) return new ItemStack(r.nextBoolean() ? Items.COOKED_BEEF : Items.BREAD, 1 + r.nextInt(4));
        // The chance of an enchanted golden apple instead of a golden apple is 1% at tier 1, 4% at
        // tier 2 and 15% at tier 3.
        if (roll < 66) return new ItemStack(r.nextInt(100) < (tier() == 1 ? 1 : tier() == 2 ? 4 : 15) ? Items.ENCHANTED_GOLDEN_APPLE : Items.GOLDEN_APPLE, 1);
        if (roll < 76) return new ItemStack(Items.ENDER_PEARL, 1 + r.nextInt(3));
        if (roll < 88) {
            ItemStack[] drops = {new ItemStack(Items.ROTTEN_FLESH, 2 + r.nextInt(5)), new ItemStack(Items.BONE, 2 + r.nextInt(5)), new ItemStack(Items.STRING, 2 + r.nextInt(5)), new ItemStack(Items.SPIDER_EYE, 1 + r.nextInt(3))};
            return drops[r.nextInt(drops.length)];
        }
        if (roll < 96) return new ItemStack(Items.EXPERIENCE_BOTTLE, 1 + r.nextInt(3));
        return new ItemStack(Items.BOOK, 1 + r.nextInt(2));
    }

    /**
     * Highest level a trial book may reach for each name. Unlisted names get 3.
     */
    private int bookMax(String e) { return switch (e) { case "execute" -> 7; case "rage" -> 6; case "enrage", "solitude" -> 3; case "paralyze", "silence" -> 4; case "dodge" -> 5; default -> 3; }; }

    private String randomBook(RandomSource r) {
        String[] a = {"execute","rage","enrage","paralyze","dodge","silence","solitude"};
        return a[r.nextInt(a.length)];
    }

    private void firework(ServerLevel server) {
        // Runs every 300 ticks while the trial waits for a challenger.
        server.sendParticles(ParticleTypes.FIREWORK, worldPosition.getX() + 0.5, worldPosition.getY() + 1.0, worldPosition.getZ() + 0.5, 8, 0.2, 0.1, 0.2, 0.05);
        // Dust particles take the same tier colour as the label and messages.
        int rgb = EnvoyTrialBlock.color(tier());
        server.sendParticles(new DustParticleOptions(rgb, 1.2f), worldPosition.getX() + 0.5, worldPosition.getY() + 1.0, worldPosition.getZ() + 0.5, 18, 0.18, 0.12, 0.18, 0.08);
        server.playSound(null, worldPosition, SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.BLOCKS, 0.5f, 1.0f);
    }

    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        out.putInt("Wave", wave);
        out.putBoolean("Active", active);
        out.putBoolean("Unlocked", unlocked);
        // Owner and label UUIDs are written as strings, and only when set. A missing key loads as
        // null.
        if (owner != null) out.putString("Owner", owner.toString());
        out.putLong("IdleExpire", idleExpire);
        out.putLong("NextFirework", nextFirework);
        if (textUuid != null) out.putString("TextUuid", textUuid.toString());
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        wave = in.getIntOr("Wave", 0);
        active = in.getBooleanOr("Active", false);
        unlocked = in.getBooleanOr("Unlocked", false);
        owner = in.getString("Owner").flatMap(EnvoyTrialBlockEntity::parseUuid).orElse(null);
        idleExpire = in.getLongOr("IdleExpire", 0L);
        nextFirework = in.getLongOr("NextFirework", 0L);
        textUuid = in.getString("TextUuid").flatMap(EnvoyTrialBlockEntity::parseUuid).orElse(null);
    }

    /**
     * Turns a malformed UUID string into an empty Optional instead of an exception, so a bad saved
     * value loads as null.
     */
    private static Optional<UUID> parseUuid(String value) {
        try {
            return Optional.of(UUID.fromString(value));
        } catch (IllegalArgumentException ignored) {
            return Optional.empty();
        }
    }
}
