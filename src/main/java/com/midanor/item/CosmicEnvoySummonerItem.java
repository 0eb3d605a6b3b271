/*
 * Defines a single-use item that, when used on the server, has the shared enchantment logic summon
 * an envoy at the player and then consumes one item from the stack.
 */
package com.midanor.item;

import com.midanor.CosmicEnchantments;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class CosmicEnvoySummonerItem extends Item {
    public CosmicEnvoySummonerItem(Properties props) {
        super(props);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.literal("Cosmic Envoy Summoner").withStyle(s -> s.withColor(0xFF5555).withBold(true));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The client returns success with no side effects, so summoning and consumption run once,
        // on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // A player that is not a ServerPlayer triggers nothing here, yet the method still reports
        // success.
        if (player instanceof ServerPlayer sp) {
            CosmicEnchantments.summonEnvoyAt(sp);
            player.getItemInHand(hand).shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
