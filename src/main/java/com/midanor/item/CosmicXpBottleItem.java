/*
 * Defines consumable bottles that grant a random amount of experience, with the range chosen by
 * the tier fixed at construction, then report the amount in chat.
 */
package com.midanor.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class CosmicXpBottleItem extends Item {
    private final int tier; // 1=100-300 , 2=350-750, 3=800-1750

    public CosmicXpBottleItem(Properties props, int tier) {
        super(props);
        this.tier = tier;
    }

    @Override
    public Component getName(ItemStack stack) {
        // Tiers 1 and 2 get their own colours; any other tier, including values above 3, shares
        // the third colour, matching the default branch in use.
        return Component.literal("Cosmic XP Bottle — Tier " + tier)
                .withStyle(s -> s.withColor(tier == 1 ? 0x55FF55 : tier == 2 ? 0xFFFF55 : 0xFF5555)
                        .withBold(true));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // nextInt(n) yields 0 to n-1, so a tier 2 draw of 400 gives 350 + 400 = 750, the top of
        // its range; every tier other than 1 and 2 takes the default range.
        int xp = switch (tier) {
            case 1 -> 100 + level.getRandom().nextInt(201); // 100-300
            case 2 -> 350 + level.getRandom().nextInt(401); // 350-750
            default -> 800 + level.getRandom().nextInt(951); // 800-1750
        };

        player.giveExperiencePoints(xp);
        stack.shrink(1);
        player.sendSystemMessage(Component.literal("Cosmic XP: +" + xp).withStyle(s -> s.withColor(0x55FFFF).withBold(true)));
        return InteractionResult.SUCCESS;
    }
}
