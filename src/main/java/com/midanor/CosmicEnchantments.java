package com.midanor;

import com.midanor.block.ModBlocks;
import com.midanor.entity.CosmicProbe;
import com.midanor.entity.Cosmonaut;
import com.midanor.entity.CosmonautCaptain;
import com.midanor.entity.CosmonautOfficer;
import com.midanor.entity.ModEntities;
import com.midanor.item.ModItems;
import com.midanor.item.SoulGemItem;
import com.midanor.network.CosmicNetwork;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemStackedOnOtherEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Cosmic enchants live in an item's custom data, not in the vanilla enchantment registry, so
 * they need no data pack and any level can be stored.
 */
@EventBusSubscriber(modid = MidaNorMod.MOD_ID)
public final class CosmicEnchantments {
    private CosmicEnchantments() {
    }

    // Custom-data keys. Renaming one makes items and books that already exist lose their enchants.
    private static final String LEVELS = "cosmic_enchants";
    private static final String BOOK_ENCHANT = "cosmic_book_enchant";
    private static final String BOOK_TIER = "cosmic_book_tier";
    private static final String BOOK_CHANCE = "cosmic_book_chance";
    private static final String SOUL_MODE = "cosmic_soul_mode";

    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    /**
     * The kind of item an enchant fits. Axes count as weapons, not tools, so the OP axe does not
     * pick up the mining enchants.
     */
    private enum Kind {
        WEAPON("Swords and axes"), SWORD("Swords"), BOW("Bows and crossbows"), HELMET("Helmets"), CHESTPLATE("Chestplates"),
        LEGGINGS("Leggings"), BOOTS("Boots"), ARMOR("Armor"), TOOL("Pickaxes and shovels");

        private final String label;

        Kind(String label) {
            this.label = label;
        }

        boolean fits(ItemStack s) {
            return switch (this) {
                case WEAPON -> s.is(ItemTags.SWORDS) || s.is(ItemTags.AXES);
                case SWORD -> s.is(ItemTags.SWORDS);
                case BOW -> s.is(Items.BOW) || s.is(Items.CROSSBOW);
                case HELMET -> s.is(ItemTags.HEAD_ARMOR);
                case CHESTPLATE -> s.is(ItemTags.CHEST_ARMOR);
                case LEGGINGS -> s.is(ItemTags.LEG_ARMOR);
                case BOOTS -> s.is(ItemTags.FOOT_ARMOR);
                case ARMOR -> HELMET.fits(s) || CHESTPLATE.fits(s) || LEGGINGS.fits(s) || BOOTS.fits(s);
                case TOOL -> s.is(ItemTags.PICKAXES) || s.is(ItemTags.SHOVELS);
            };
        }
    }

    private record Enchant(String rarity, Kind kind, int max) {
    }

    // The one table of enchants, in lore order. The highest levels match the creative tab's
    // books; the tiers of the enchanter's three pools are kept.
    private static final Map<String, Enchant> ENCHANTS = new LinkedHashMap<>();

    private static void add(String id, String rarity, Kind kind, int max) {
        ENCHANTS.put(id, new Enchant(rarity, kind, max));
    }

    static {
        add("aegis", "LEGENDARY", Kind.ARMOR, 6);
        add("overload", "LEGENDARY", Kind.ARMOR, 3);
        add("lifesteal", "LEGENDARY", Kind.WEAPON, 5);
        add("rage", "LEGENDARY", Kind.WEAPON, 6);
        add("deathbringer", "LEGENDARY", Kind.WEAPON, 3);
        add("inquisitive", "LEGENDARY", Kind.WEAPON, 4);
        add("gears", "LEGENDARY", Kind.BOOTS, 3);
        add("death_god", "LEGENDARY", Kind.HELMET, 3);
        add("dimension_rift", "LEGENDARY", Kind.BOW, 4);
        add("detonate", "LEGENDARY", Kind.TOOL, 9);
        add("solitude", "LEGENDARY", Kind.WEAPON, 3);
        add("angelic", "ULTIMATE", Kind.ARMOR, 5);
        add("ender_walker", "ULTIMATE", Kind.BOOTS, 5);
        add("dodge", "ULTIMATE", Kind.ARMOR, 5);
        add("ice_aspect", "ULTIMATE", Kind.WEAPON, 3);
        add("enlightened", "ULTIMATE", Kind.ARMOR, 3);
        add("armored", "ULTIMATE", Kind.CHESTPLATE, 4);
        add("arrow_lifesteal", "ULTIMATE", Kind.BOW, 5);
        add("sniper", "ULTIMATE", Kind.BOW, 5);
        add("cleave", "ULTIMATE", Kind.WEAPON, 7);
        add("enrage", "ULTIMATE", Kind.WEAPON, 3);
        add("dominate", "ULTIMATE", Kind.WEAPON, 4);
        add("voodoo", "ULTIMATE", Kind.ARMOR, 6);
        add("silence", "ULTIMATE", Kind.WEAPON, 4);
        add("implants", "ELITE", Kind.HELMET, 3);
        add("silk", "ELITE", Kind.TOOL, 1);
        add("execute", "ELITE", Kind.WEAPON, 7);
        add("springs", "ELITE", Kind.BOOTS, 3);
        add("paralyze", "ELITE", Kind.WEAPON, 4);
        add("haste", "ELITE", Kind.TOOL, 3);
        add("arrow_break", "ELITE", Kind.ARMOR, 6);
        add("wither", "ELITE", Kind.ARMOR, 5);
        add("poisoned", "ELITE", Kind.ARMOR, 4);
        // Soul enchants only work while the wielder has soul mode on.
        add("natures_wrath", "SOUL", Kind.LEGGINGS, 4);
        // The client's wielder sound and the combat proc both ask for a sword.
        add("divine_immolation", "SOUL", Kind.SWORD, 4);
    }

    public static boolean isKnownEnchant(String id) {
        return ENCHANTS.containsKey(id);
    }

    /**
     * Unknown ids get an empty label, so a pick by rarity never chooses them.
     */
    public static String rarityLabelForNetwork(String id) {
        Enchant e = ENCHANTS.get(id);
        return e == null ? "" : e.rarity();
    }

    private static CompoundTag data(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? new CompoundTag() : data.copyTag();
    }

    public static int getLevel(ItemStack stack, String id) {
        return stack.isEmpty() ? 0 : data(stack).getCompoundOrEmpty(LEVELS).getIntOr(id, 0);
    }

    /**
     * Also rewrites the lore, which lists every cosmic enchant the item carries.
     */
    private static void setLevel(ItemStack stack, String id, int level) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            CompoundTag levels = tag.getCompoundOrEmpty(LEVELS);
            levels.putInt(id, level);
            tag.put(LEVELS, levels);
        });
        CompoundTag levels = data(stack).getCompoundOrEmpty(LEVELS);
        List<Component> lore = new ArrayList<>();
        for (String e : ENCHANTS.keySet()) {
            int l = levels.getIntOr(e, 0);
            if (l > 0) lore.add(title(e, l));
        }
        stack.set(DataComponents.LORE, new ItemLore(lore));
    }

    /**
     * "ender_walker", 3 reads "Ender Walker III" in the rarity's colour (MidaNorScreen's tier
     * colours; soul enchants take the Soul Book's red).
     */
    private static Component title(String id, int level) {
        StringBuilder name = new StringBuilder();
        for (String w : id.split("_")) {
            if (w.isEmpty()) continue;
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        name.append(' ').append(level >= 1 && level <= ROMAN.length ? ROMAN[level - 1] : String.valueOf(level));
        int colour = switch (rarityLabelForNetwork(id)) {
            case "ELITE" -> 0x35C8FF;
            case "ULTIMATE" -> 0xFFD43B;
            case "LEGENDARY" -> 0xFF8A24;
            default -> 0xFF5555;
        };
        return Component.literal(name.toString()).withStyle(s -> s.withColor(colour));
    }

    public static ItemStack createBook(String id, int level, int chance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        CustomData.update(DataComponents.CUSTOM_DATA, book, tag -> {
            tag.putString(BOOK_ENCHANT, id);
            tag.putInt(BOOK_TIER, level);
            tag.putInt(BOOK_CHANCE, chance);
        });
        book.set(DataComponents.CUSTOM_NAME, title(id, level));
        List<Component> lore = new ArrayList<>();
        lore.add(Component.literal(chance + "% success rate").withStyle(s -> s.withColor(0x55FF55)));
        Enchant e = ENCHANTS.get(id);
        if (e != null) lore.add(Component.literal("Applies to: " + e.kind().label).withStyle(s -> s.withColor(0xAAAAAA)));
        book.set(DataComponents.LORE, new ItemLore(lore));
        return book;
    }

    /**
     * Rolls the success chance in 1..100, as the Soul Book does.
     */
    public static ItemStack createBook(String id, int level) {
        return createBook(id, level, ThreadLocalRandom.current().nextInt(1, 101));
    }

    public static boolean isCosmicBook(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) && !bookEnchantForNetwork(stack).isEmpty();
    }

    public static String bookEnchantForNetwork(ItemStack stack) {
        return data(stack).getStringOr(BOOK_ENCHANT, "");
    }

    public static int bookTierForNetwork(ItemStack stack) {
        return data(stack).getIntOr(BOOK_TIER, 0);
    }

    public static int bookChanceForNetwork(ItemStack stack) {
        return data(stack).getIntOr(BOOK_CHANCE, 0);
    }

    private static boolean fits(ItemStack target, String id, int tier) {
        Enchant e = ENCHANTS.get(id);
        return e != null && !target.isEmpty() && e.kind().fits(target) && tier >= 1 && tier <= e.max();
    }

    /**
     * The one path for books, survival and creative alike. False leaves everything untouched;
     * true means the book was used, whether the roll succeeded or not.
     */
    private static boolean applyBook(Player player, ItemStack target, String id, int tier, int chance) {
        if (!fits(target, id, tier)) return false;
        boolean success = player.getRandom().nextInt(100) < chance;
        if (success) setLevel(target, id, tier);
        player.level().playSound(null, player.blockPosition(),
                success ? ModSounds.APPLIED_ENCHANTMENT_BOOK.get() : ModSounds.FAILED_ENCHANTMENT_BOOK.get(),
                SoundSource.PLAYERS, 1.0f, 1.0f);
        return true;
    }

    /**
     * Survival only, on the server: ClientEvents sends creative drops as a packet instead. A book
     * that does not fit falls through to vanilla, which swaps the stacks.
     */
    @SubscribeEvent
    public static void onBookStackedOnItem(ItemStackedOnOtherEvent event) {
        Player player = event.getPlayer();
        if (player.level().isClientSide() || player.isCreative()) return;
        ItemStack book = event.getCarriedItem();
        if (!isCosmicBook(book)) return;
        if (!applyBook(player, event.getStackedOnItem(), bookEnchantForNetwork(book), bookTierForNetwork(book), bookChanceForNetwork(book))) return;
        event.getCarriedSlotAccess().set(ItemStack.EMPTY);
        event.setCanceled(true);
    }

    /**
     * The packet carries no book, so only creative players may use it.
     */
    public static void applyCreativeServerSide(ServerPlayer player, int slot, String id, int tier, int chance) {
        if (!player.isCreative() || slot < 0 || slot >= player.getInventory().getContainerSize()) return;
        applyBook(player, player.getInventory().getItem(slot), id, tier, chance);
    }

    /**
     * /ccenchant: no roll and no sound.
     */
    public static boolean applyCommandEnchant(Player player, String id, int tier) {
        ItemStack held = player.getMainHandItem();
        if (!fits(held, id, tier)) return false;
        setLevel(held, id, tier);
        return true;
    }

    private static ItemStack maxCosmic(ItemStack stack) {
        ENCHANTS.forEach((id, e) -> {
            if (e.kind().fits(stack)) setLevel(stack, id, e.max());
        });
        return stack;
    }

    /**
     * Vanilla enchants come from the level's registry, as /kit op's sword does.
     */
    public static ItemStack createOpDiamondArmor(EquipmentSlot slot, Level level) {
        ItemStack stack = new ItemStack(switch (slot) {
            case HEAD -> Items.DIAMOND_HELMET;
            case CHEST -> Items.DIAMOND_CHESTPLATE;
            case LEGS -> Items.DIAMOND_LEGGINGS;
            default -> Items.DIAMOND_BOOTS;
        });
        var reg = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        stack.enchant(reg.getOrThrow(Enchantments.PROTECTION), 4);
        stack.enchant(reg.getOrThrow(Enchantments.UNBREAKING), 3);
        return maxCosmic(stack);
    }

    public static ItemStack createOpWeapon(ItemStack stack, Level level) {
        var reg = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        stack.enchant(reg.getOrThrow(Enchantments.UNBREAKING), 3);
        return maxCosmic(stack);
    }

    /**
     * Kept in the player's persistent data so it outlasts the item that toggled it.
     */
    public static boolean toggleSoulMode(Player player) {
        boolean enabled = !player.getPersistentData().getBooleanOr(SOUL_MODE, false);
        player.getPersistentData().putBoolean(SOUL_MODE, enabled);
        return enabled;
    }

    // Blocks, waves, envoys and cosmonaut loadouts.

    public enum ArmoredMobKind { SKELETON, ZOMBIE }

    // One row per armor grade (1 iron, 2 diamond, 3 netherite): the four armor pieces in
    // ARMOR_SLOTS order, then the sword and the axe of the same material.
    private static final Item[][] MOB_GEAR = {
            {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS, Items.IRON_SWORD, Items.IRON_AXE},
            {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS, Items.DIAMOND_SWORD, Items.DIAMOND_AXE},
            {Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS, Items.NETHERITE_SWORD, Items.NETHERITE_AXE}};
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private static void equipMobArmor(Mob mob, int grade) {
        for (int i = 0; i < 4; i++) mob.setItemSlot(ARMOR_SLOTS[i], new ItemStack(MOB_GEAR[grade - 1][i]));
    }

    /**
     * Runs from Cosmonaut.finalizeSpawn. The rank comes from the type (the legacy type counts as a
     * wanderer and is replaced by one on its first tick anyway).
     */
    public static void initializeCosmonaut(Cosmonaut mob, ServerLevel level) {
        RandomSource r = level.getRandom();
        int grade = mob instanceof CosmonautCaptain ? 3 : mob instanceof CosmonautOfficer ? 2 : 1;
        mob.setArmorGrade(grade);
        equipMobArmor(mob, grade);
        // One in three wears gears on its boots, which Cosmonaut turns into Speed, up to its grade.
        if (r.nextInt(3) == 0) setLevel(mob.getItemBySlot(EquipmentSlot.FEET), "gears", 1 + r.nextInt(grade));
        // Captains always fight with a divine sword; the other ranks take a bow one time in three,
        // else a sword or an axe with a shield.
        boolean ranged = grade < 3 && r.nextInt(3) == 0;
        mob.setRangedCombat(ranged);
        ItemStack weapon = new ItemStack(ranged ? Items.BOW : MOB_GEAR[grade - 1][grade == 3 || r.nextBoolean() ? 4 : 5]);
        if (grade == 3) {
            mob.armDivine();
            setLevel(weapon, "divine_immolation", 1 + r.nextInt(3));
        }
        mob.setItemSlot(EquipmentSlot.MAINHAND, weapon);
        if (!ranged) mob.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
    }

    /**
     * A zombie with an iron sword or a skeleton with a bow, both in iron armor: the armored eggs
     * and the waves' armored mobs.
     */
    @Nullable
    public static Mob spawnArmoredMob(ServerLevel level, BlockPos pos, ArmoredMobKind kind) {
        Mob mob = (kind == ArmoredMobKind.ZOMBIE ? EntityType.ZOMBIE : EntityType.SKELETON).spawn(level, pos, EntitySpawnReason.MOB_SUMMONED);
        if (mob != null) {
            equipMobArmor(mob, 1);
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(kind == ArmoredMobKind.ZOMBIE ? Items.IRON_SWORD : Items.BOW));
        }
        return mob;
    }

    /**
     * tier + 1 mobs; the summoner waits until no mob with its mark is left.
     */
    public static void summonerSpawnWave(ServerLevel level, BlockPos pos, int tier) {
        spawnMarkedWave(level, pos, tier, tier + 1, "cosmic_summoner_mob");
    }

    /**
     * tier + 2 mobs; the trial moves on once no mob with its mark is left.
     */
    public static void envoyTrialSpawnWave(ServerLevel level, BlockPos pos, int tier) {
        spawnMarkedWave(level, pos, tier, tier + 2, "envoy_trial_mob");
    }

    private static void spawnMarkedWave(ServerLevel level, BlockPos pos, int tier, int count, String mark) {
        RandomSource r = level.getRandom();
        for (int i = 0; i < count; i++) {
            // Up to 4 blocks from the block on each axis, standing on the surface.
            int x = pos.getX() + r.nextInt(9) - 4;
            int z = pos.getZ() + r.nextInt(9) - 4;
            BlockPos at = new BlockPos(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            // 0 is an armored mob, then wanderer, officer and captain: each tier adds its own rank
            // to the lower ones. Cosmonauts get their loadout in finalizeSpawn.
            int roll = r.nextInt(tier + 1);
            Mob mob = roll == 0
                    ? spawnArmoredMob(level, at, r.nextBoolean() ? ArmoredMobKind.ZOMBIE : ArmoredMobKind.SKELETON)
                    : (roll == 1 ? ModEntities.COSMONAUT_WANDERER.get() : roll == 2 ? ModEntities.COSMONAUT_OFFICER.get() : ModEntities.COSMONAUT_CAPTAIN.get())
                            .spawn(level, at, EntitySpawnReason.MOB_SUMMONED);
            if (mob != null) mob.getPersistentData().putBoolean(mark, true);
        }
    }

    /**
     * The Envoy Summoner item: trials land around the player, who is told how many.
     */
    public static void summonEnvoyAt(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) return;
        int placed = placeEnvoys(level, player.blockPosition());
        player.sendSystemMessage(Component.literal(placed + " Envoy Trials landed around you!").withStyle(s -> s.withColor(0x55FFFF).withBold(true)));
    }

    /**
     * /envoy summon: trials land around the command's position; returns how many.
     */
    public static int summonEnvoyNow(CommandSourceStack source) {
        int placed = placeEnvoys(source.getLevel(), BlockPos.containing(source.getPosition()));
        if (placed == 0) {
            source.sendFailure(Component.literal("No Envoy Trial could land here."));
            return 0;
        }
        source.sendSuccess(() -> Component.literal("Summoned " + placed + " Envoy Trials."), true);
        return placed;
    }

    /**
     * Three to five trials within 12 blocks, each on top of its column: tier 1 six times in ten,
     * tier 2 three and tier 3 once. A column built up to the height limit takes none.
     */
    private static int placeEnvoys(ServerLevel level, BlockPos center) {
        RandomSource r = level.getRandom();
        int placed = 0;
        for (int i = 3 + r.nextInt(3); i > 0; i--) {
            int x = center.getX() + r.nextInt(25) - 12;
            int z = center.getZ() + r.nextInt(25) - 12;
            int roll = r.nextInt(10);
            var trial = (roll < 6 ? ModBlocks.ENVOY_TRIAL_TIER_1 : roll < 9 ? ModBlocks.ENVOY_TRIAL_TIER_2 : ModBlocks.ENVOY_TRIAL_TIER_3).get();
            if (level.setBlockAndUpdate(new BlockPos(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z), trial.defaultBlockState())) placed++;
        }
        return placed;
    }

    // Persistent-data keys: rage on the attacker, silence on the victim.
    private static final String RAGE_TARGET = "cosmic_rage_target";
    private static final String RAGE_STACKS = "cosmic_rage_stacks";
    private static final String SILENCED_UNTIL = "cosmic_silenced_until";

    // Combat enchants; each chance is a step times the level. Combat text goes to the attacking player.
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity victim = event.getEntity();
        if (!(victim.level() instanceof ServerLevel level)) return;
        LivingEntity attacker = event.getSource().getEntity() instanceof LivingEntity l ? l : null;
        if (victim instanceof CosmicProbe probe && attacker instanceof Player p) probe.provoke(p);
        var rand = level.getRandom();
        long now = level.getGameTime();
        // A silenced victim's armor enchants stay quiet.
        if (victim.getPersistentData().getLongOr(SILENCED_UNTIL, 0L) <= now) {
            int dodge = armorLevel(victim, "dodge");
            if (dodge > 0 && rand.nextFloat() < 0.05F * dodge) {
                event.setCanceled(true);
                level.playSound(null, victim.blockPosition(), ModSounds.DODGE_WIND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                combatText(victim instanceof ServerPlayer sp ? sp : null, victim, CosmicNetwork.CombatText.DODGE, 0.0F, 0);
                return;
            }
            int wrath = armorLevel(victim, "natures_wrath");
            if (wrath > 0 && attacker != null && victim instanceof Player wearer
                    && rand.nextFloat() < 0.1F * wrath && useSoul(wearer)) {
                // A generic source names no attacker, so the strikes start no enchants of their own.
                for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, victim.getBoundingBox().inflate(4.0),
                        e -> e == attacker || isEnemy(victim, e))) {
                    e.hurtServer(level, level.damageSources().generic(), 2.0F * wrath);
                    e.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, wrath - 1));
                }
                level.playSound(null, victim.blockPosition(), ModSounds.NATURES_WRATH_PROC.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
        if (attacker == null) return;
        ServerPlayer to = attacker instanceof ServerPlayer sp ? sp : null;
        ItemStack weapon = attacker.getMainHandItem();
        float amount = event.getAmount();
        int lvl = getLevel(weapon, "rage");
        if (lvl > 0) {
            CompoundTag data = attacker.getPersistentData();
            int stacks = data.getIntOr(RAGE_TARGET, -1) == victim.getId() ? Math.min(lvl, data.getIntOr(RAGE_STACKS, 0) + 1) : 1;
            data.putInt(RAGE_TARGET, victim.getId());
            data.putInt(RAGE_STACKS, stacks);
            amount += 0.5F * stacks;
            combatText(to, victim, CosmicNetwork.CombatText.RAGE, 0.0F, stacks);
        }
        // A divine-armed cosmonaut burns without souls; players pay a soul per proc.
        lvl = getLevel(weapon, "divine_immolation");
        if (attacker instanceof Cosmonaut c && c.isDivineArmed()
                || lvl > 0 && weapon.is(ItemTags.SWORDS) && attacker instanceof Player p && useSoul(p)) {
            lvl = Math.max(lvl, 1);
            for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, victim.getBoundingBox().inflate(3.0),
                    e -> e == victim || isEnemy(attacker, e))) {
                e.igniteForSeconds(2.0F + lvl);
            }
            level.sendParticles(ModParticles.DIVINE_MAIN.get(), victim.getX(), victim.getY() + 1.0, victim.getZ(), 12, 0.4, 0.6, 0.4, 0.02);
            level.sendParticles(ModParticles.DIVINE_SECONDARY.get(), victim.getX(), victim.getY() + 0.5, victim.getZ(), 20, 1.5, 0.5, 1.5, 0.05);
            amount += 1.5F * lvl;
        }
        lvl = getLevel(weapon, "deathbringer");
        if (lvl > 0 && rand.nextFloat() < 0.05F * lvl) {
            amount *= 2.0F;
            combatText(to, victim, CosmicNetwork.CombatText.DEATHBRINGER, amount, 0);
        }
        lvl = getLevel(weapon, "lifesteal");
        if (lvl > 0 && rand.nextFloat() < 0.1F * lvl) {
            attacker.heal(lvl);
            combatText(to, victim, CosmicNetwork.CombatText.LIFESTEAL, lvl, 0);
        }
        lvl = getLevel(weapon, "ice_aspect");
        if (lvl > 0 && rand.nextFloat() < 0.1F * lvl) {
            victim.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40 + 20 * lvl, lvl - 1));
            combatText(to, victim, CosmicNetwork.CombatText.ICE_ASPECT, 0.0F, 0);
        }
        lvl = getLevel(weapon, "silence");
        if (lvl > 0 && rand.nextFloat() < 0.05F * lvl) {
            victim.getPersistentData().putLong(SILENCED_UNTIL, now + 40 + 20 * lvl);
            combatText(to, victim, CosmicNetwork.CombatText.SILENCE, 0.0F, 0);
        }
        event.setAmount(amount);
    }

    // The highest level among the four armor pieces.
    private static int armorLevel(LivingEntity entity, String id) {
        int max = 0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            max = Math.max(max, getLevel(entity.getItemBySlot(slot), id));
        }
        return max;
    }

    // Monsters are a player's enemies, and players everybody else's.
    private static boolean isEnemy(LivingEntity self, LivingEntity other) {
        return other != self && other.isAlive() && (self instanceof Player ? other instanceof Monster : other instanceof Player);
    }

    private static void combatText(ServerPlayer to, LivingEntity on, int kind, float amount, int stacks) {
        if (to != null) PacketDistributor.sendToPlayer(to, new CosmicNetwork.CombatText(on.getId(), kind, amount, stacks));
    }

    // In soul mode, takes a soul from the first gem holding any; with none left soul mode turns off.
    private static boolean useSoul(Player player) {
        if (!player.getPersistentData().getBooleanOr(SOUL_MODE, false)) return false;
        ItemStack gem = soulGem(player);
        if (!gem.isEmpty()) SoulGemItem.setSouls(gem, SoulGemItem.getSouls(gem) - 1);
        if (soulGem(player).isEmpty()) {
            player.getPersistentData().putBoolean(SOUL_MODE, false);
            if (player instanceof ServerPlayer sp) PacketDistributor.sendToPlayer(sp, new CosmicNetwork.SoulModeState(false));
        }
        return !gem.isEmpty();
    }

    private static ItemStack soulGem(Player player) {
        var inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.is(ModItems.SOUL_GEM.get()) && SoulGemItem.getSouls(s) > 0) return s;
        }
        return ItemStack.EMPTY;
    }
}
