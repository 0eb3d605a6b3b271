package com.midanor.item;

import com.midanor.CosmicEnchantments;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Spawn egg for a zombie or skeleton that comes in armor.
 */
public final class ArmoredMobEggItem extends Item {
    private final CosmicEnchantments.ArmoredMobKind kind;

    public ArmoredMobEggItem(Properties props, CosmicEnchantments.ArmoredMobKind kind) {
        super(props);
        this.kind = kind;
    }

    /**
     * The mob appears in the block next to the clicked face. Only the server spawns; the client
     * just answers SUCCESS.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        Player player = context.getPlayer();
        if (CosmicEnchantments.spawnArmoredMob(level, context.getClickedPos().relative(context.getClickedFace()), kind) != null
                && (player == null || !player.isCreative())) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
