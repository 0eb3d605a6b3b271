/*
 * Registers six Brigadier commands each time the server builds its command tree. /kit, /smite,
 * /envoy and /ccenchant need gamemaster permission, while /ct and /splitsouls are offered only to
 * sources whose entity is a server player. Enchant work goes to CosmicEnchantments, combat-text
 * toggles go to the player's client as a CosmicNetwork packet, and soul gems are read and
 * rewritten through SoulGemItem. The class keeps no state: every executor acts on the calling or
 * targeted player and returns 1 on success or 0 when it rejects the input, usually after a failure
 * message.
 */
package com.midanor;

import com.midanor.item.ModItems;
import com.midanor.item.SoulGemItem;
import com.midanor.network.CosmicNetwork;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID)
public final class CosmicCommands {
    /**
     * Only static handlers live here, so the class is never instantiated.
     */
    private CosmicCommands() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // Running /kit alone just lists the kit names, and /kit op hands out the kit through
        // giveOpKit; both need permission level 2.
        event.getDispatcher().register(Commands.literal("kit")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(ctx -> {
                    ctx.getSource().sendSuccess(() -> Component.literal("Available kits: op"), false);
                    return 1;
                })
                .then(Commands.literal("op")
                        .executes(ctx -> giveOpKit(ctx.getSource()))));

        event.getDispatcher().register(Commands.literal("smite")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(ctx -> smite(ctx.getSource())));

        // /ct has no permission level; the requirement keeps it away from the console and command
        // blocks, because the executor needs a player to send the packet to.
        event.getDispatcher().register(Commands.literal("ct")
                .requires(source -> source.getEntity() instanceof ServerPlayer)
                .then(Commands.argument("enchant", StringArgumentType.word())
                        .suggests((context, builder) -> SharedSuggestionProvider.suggest(List.of("Lifesteal", "Rage", "Dodge", "Deathbringer", "Ice_Aspect", "Silence"), builder))
                        .then(Commands.argument("state", StringArgumentType.word())
                                .executes(ctx -> {
                                    var player = ctx.getSource().getPlayerOrException();
                                    // Input is normalised before the check, so "Ice-Aspect"
                                    // becomes "ice_aspect" and matches the allow-list below.
                                    String id = StringArgumentType.getString(ctx, "enchant").toLowerCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
                                    String state = StringArgumentType.getString(ctx, "state").toLowerCase(Locale.ROOT);
                                    // The suggestions are only hints and any word can be typed, so
                                    // the id is checked again against the same six names in
                                    // lowercase.
                                    if (!List.of("lifesteal", "rage", "dodge", "deathbringer", "ice_aspect", "silence").contains(id)) {
                                        ctx.getSource().sendFailure(Component.literal("Combat Text supports: Lifesteal, Rage, Dodge, Deathbringer, Ice Aspect, Silence."));
                                        return 0;
                                    }
                                    // State is case-insensitive after lowercasing, so "ON" and
                                    // "Off" are accepted and anything else is refused.
                                    if (!state.equals("on") && !state.equals("off")) {
                                        ctx.getSource().sendFailure(Component.literal("Use On or Off."));
                                        return 0;
                                    }
                                    boolean enabled = state.equals("on");
                                    // The setting goes only to this player's client; the server
                                    // keeps no record of it here.
                                    PacketDistributor.sendToPlayer(player, new CosmicNetwork.CombatTextSetting(id, enabled));
                                    // The reply rebuilds a display name from the id, so
                                    // "ice_aspect" with on gives "Ice aspect combat text: On".
                                    ctx.getSource().sendSuccess(() -> Component.literal(Character.toUpperCase(id.charAt(0)) + id.substring(1).replace('_', ' ') + " combat text: " + (enabled ? "On" : "Off")), false);
                                    return 1;
                                }))));

        event.getDispatcher().register(Commands.literal("splitsouls")
                .requires(source -> source.getEntity() instanceof ServerPlayer)
                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                            // The main hand is checked first, and the offhand is used only when
                            // the main hand holds no soul gem.
                            ItemStack held = player.getMainHandItem();
                            if (!held.is(ModItems.SOUL_GEM.get())) {
                                held = player.getOffhandItem();
                            }
                            if (!held.is(ModItems.SOUL_GEM.get())) {
                                ctx.getSource().sendFailure(Component.literal("No soul gem found in your hand."));
                                return 0;
                            }
                            int current = SoulGemItem.getSouls(held);
                            // The gem must keep at least one soul: with 10 souls, /splitsouls 4
                            // leaves 6 on the held gem and makes a new gem of 4, while /splitsouls
                            // 10 fails.
                            if (current <= amount) {
                                ctx.getSource().sendFailure(Component.literal("Not enough souls."));
                                return 0;
                            }
                            SoulGemItem.setSouls(held, current - amount);
                            ItemStack split = SoulGemItem.create(amount);
                            // If the new gem does not fully fit in the inventory, what remains of
                            // it is dropped at the player.
                            if (!player.getInventory().add(split)) {
                                player.drop(split, false);
                            }
                            // The held stack was rewritten in place rather than through a slot
                            // setter, so the inventory is marked dirty and the open menu pushes
                            // the changed slots to the client.
                            player.getInventory().setChanged();
                            player.containerMenu.broadcastChanges();
                            ctx.getSource().sendSuccess(() -> Component.literal("Split " + amount + " souls. Remaining: " + (current - amount)), false);
                            return 1;
                        })));

        // /envoy summon hands the whole job to CosmicEnchantments, and its return value becomes
        // the command result.
        event.getDispatcher().register(Commands.literal("envoy")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("summon")
                        .executes(ctx -> CosmicEnchantments.summonEnvoyNow(ctx.getSource()))));

        // /ccenchant takes a target player, an enchant name and a tier, which the parser limits to
        // 1 through 7.
        event.getDispatcher().register(Commands.literal("ccenchant")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("user", EntityArgument.player())
                        .then(Commands.argument("name_of_enchant", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggest(List.of(
                                        "Aegis", "Overload", "Lifesteal", "Angelic", "Implants", "Silk",
                                        "Execute", "Springs", "Paralyze", "Ender_Walker", "Dodge",
                                        "Ice_Aspect", "Rage", "Deathbringer", "Inquisitive", "Gears", "Natures_Wrath", "Divine_Immolation", "Silence", "Solitude"), builder))
                                .then(Commands.argument("tier", IntegerArgumentType.integer(1, 7))
                                        .executes(ctx -> {
                                            CommandSourceStack source = ctx.getSource();
                                            ServerPlayer target = EntityArgument.getPlayer(ctx, "user");
                                            // Lowercasing lets "Ender_Walker" and "ender_walker"
                                            // name the same enchant.
                                            String enchantName = StringArgumentType.getString(ctx, "name_of_enchant").toLowerCase();
                                            int tier = IntegerArgumentType.getInteger(ctx, "tier");

                                            // Unknown names are caught here, so a failed apply
                                            // below means the item or the tier was refused, not
                                            // the name.
                                            if (!CosmicEnchantments.isKnownEnchant(enchantName)) {
                                                source.sendFailure(Component.literal("Unknown Cosmic enchantment: " + enchantName));
                                                return 0;
                                            }

                                            boolean applied = CosmicEnchantments.applyCommandEnchant(target, enchantName, tier);
                                            if (!applied) {
                                                source.sendFailure(Component.literal("Could not apply " + enchantName + " " + tier + ". Make sure the target is holding a compatible item and the tier is valid."));
                                                return 0;
                                            }

                                            // Passing true also reports the change to other
                                            // operators and the server log.
                                            source.sendSuccess(() -> Component.literal("Applied " + enchantName + " " + tier + " to " + target.getName().getString() + "'s main-hand item."), true);
                                            return 1;
                                        })))));
    }

    /**
     * Gives the caller four enchanted diamond armour pieces, four weapons built by
     * CosmicEnchantments and a diamond sword with vanilla enchantments, then confirms to the
     * source.
     */
    private static int giveOpKit(CommandSourceStack source) throws CommandSyntaxException {
        var player = source.getPlayerOrException();
        // The pattern supplies the ServerLevel that the item builders and the registry lookup
        // need; without one nothing is given and 0 is returned.
        if (!(player.level() instanceof ServerLevel level)) {
            return 0;
        }

        // One piece is built for each armour slot, in the order head, chest, legs, feet.
        for (var slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        }) {
            // placeItemBackInInventory fills free slots and drops whatever does not fit, so a full
            // inventory still receives the kit.
            player.getInventory().placeItemBackInInventory(CosmicEnchantments.createOpDiamondArmor(slot, level));
        }

        player.getInventory().placeItemBackInInventory(CosmicEnchantments.createOpWeapon(new ItemStack(Items.DIAMOND_SWORD), level));
        player.getInventory().placeItemBackInInventory(CosmicEnchantments.createOpWeapon(new ItemStack(Items.DIAMOND_AXE), level));
        player.getInventory().placeItemBackInInventory(CosmicEnchantments.createOpWeapon(new ItemStack(Items.BOW), level));
        player.getInventory().placeItemBackInInventory(CosmicEnchantments.createOpWeapon(new ItemStack(Items.CROSSBOW), level));

        ItemStack vanillaSword = new ItemStack(Items.DIAMOND_SWORD);
        // Enchantments are data-driven, so they are looked up in the level's registry, and
        // getOrThrow throws if a key is absent.
        var reg = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // enchant stores the level exactly as given, so Sharpness 10 and Looting 255 go past the
        // levels an enchanting table offers.
        vanillaSword.enchant(reg.getOrThrow(Enchantments.SHARPNESS), 10);
        vanillaSword.enchant(reg.getOrThrow(Enchantments.LOOTING), 255);
        player.getInventory().placeItemBackInInventory(vanillaSword);
        player.getInventory().setChanged();

        source.sendSuccess(() -> Component.literal("Given OP kit."), true);
        return 1;
    }

    /**
     * Strikes lightning where the player is looking and confirms to the source without
     * broadcasting.
     */
    private static int smite(CommandSourceStack source) throws CommandSyntaxException {
        var player = source.getPlayerOrException();
        if (!(player.level() instanceof ServerLevel level)) {
            return 0;
        }
        // The ray reaches 128 blocks and ignores fluids; when it hits nothing, the location is the
        // far end of the ray, so the bolt still lands 128 blocks away.
        var hit = player.pick(128.0D, 1.0F, false);
        var pos = hit.getLocation();
        // create can return null, and that case is reported instead of spawning anything.
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.COMMAND);
        if (bolt == null) {
            source.sendFailure(Component.literal("Could not create lightning."));
            return 0;
        }
        bolt.setPos(pos.x, pos.y, pos.z);
        level.addFreshEntity(bolt);
        source.sendSuccess(() -> Component.literal("☄ Smite!"), false);
        return 1;
    }
}
