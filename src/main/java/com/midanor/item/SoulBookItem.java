/*
 * Defines a consumable book that, on the server, picks one of two soul enchantments at random,
 * rolls a level and a value from 1 to 100, and plays a firework effect. It then gives the
 * resulting enchanted book to the player, consumes one item from the held stack and reports the
 * roll in chat.
 */
package com.midanor.item;

import com.midanor.CosmicEnchantments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class SoulBookItem extends Item {
    public SoulBookItem(Properties props) {
        super(props);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.literal("Soul Book")
                .withStyle(s -> s.withColor(0xFF3333).withBold(true));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Randomly decide which enchantment to give
        String enchId = level.getRandom().nextBoolean() ? "natures_wrath" : "divine_immolation";
        int max = enchId.equals("natures_wrath") ? 4 : 4;
        // nextInt(max) gives 0 to max-1, so with max 4 the level runs from 1 to 4.
        int tier = 1 + level.getRandom().nextInt(max);

        if (level instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.FIREWORK, player.getX(), player.getY() + 1.0, player.getZ(), 18, 0.2, 0.25, 0.2, 0.06);
            sl.playSound(null, player.blockPosition(), SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS, 0.7f, 1.15f);
        }

        // The third argument is rolled from 1 to 100, unlike the creative tab, which always passes
        // 100.
        var book = CosmicEnchantments.createBook(enchId, tier, 1 + level.getRandom().nextInt(100));
        // If the inventory has no room, the book is dropped at the player instead of being lost.
        if (!player.getInventory().add(book)) {
            player.drop(book, false);
        }

        player.getItemInHand(hand).shrink(1);

        // Chat feedback
        player.sendSystemMessage(Component.literal("Soul Book opened: " + enchId.replace('_', ' ') + " " + tier)
                .withStyle(s -> s.withColor(0xFF5555).withBold(true)));

        return InteractionResult.SUCCESS;
    }
}
