/*
 * Defines the soul gem, which keeps a non-negative soul count in the stack's custom data under the
 * key "souls" and toggles the player's soul mode on the server when used. Each toggle sends the
 * new state to that player's client, plays an on or off sound and posts a chat message. Static
 * helpers read, write and create gems for other code such as the creative tab.
 */
package com.midanor.item;

import com.midanor.CosmicEnchantments;
import com.midanor.ModSounds;
import com.midanor.network.CosmicNetwork;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public final class SoulGemItem extends Item {
    private static final String SOULS = "souls";

    public SoulGemItem(Properties props) {
        super(props);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.translatable(this.getDescriptionId())
                .withStyle(style -> style.withColor(0x8A5CF6).withBold(true));
    }

    /**
     * Empty stacks, stacks without custom data and stacks without a souls entry all read as 0, and
     * a stored negative value is clamped to 0.
     */
    public static int getSouls(ItemStack stack) {
        if (stack.isEmpty()) return 0;
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return 0;
        CompoundTag tag = data.copyTag();
        return Math.max(0, tag.getIntOr(SOULS, 0));
    }

    /**
     * Negative input is stored as 0, so setSouls(stack, -5) writes souls = 0.
     */
    public static void setSouls(ItemStack stack, int souls) {
        CustomDataHelper.update(stack, Math.max(0, souls));
    }

    public static ItemStack create(int souls) {
        ItemStack stack = new ItemStack(ModItems.SOUL_GEM.get());
        setSouls(stack, souls);
        return stack;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // The toggle result is sent to the client so that its view of soul mode matches the
        // server.
        boolean enabled = CosmicEnchantments.toggleSoulMode(player);
        if (player instanceof ServerPlayer sp) {
            PacketDistributor.sendToPlayer(sp, new CosmicNetwork.SoulModeState(enabled));
        }

        level.playSound(null, player.blockPosition(),
                enabled ? ModSounds.SOUL_MODE_ON.get() : ModSounds.SOUL_MODE_OFF.get(),
                SoundSource.PLAYERS, 0.95f, 1.0f);

        player.sendSystemMessage(Component.literal(enabled ? "SOUL MODE: ON" : "SOUL MODE: OFF")
                .withStyle(s -> s.withColor(0xFFAA00).withBold(true)));
        return InteractionResult.SUCCESS;
    }

    /**
     * Using the gem on a block takes the same path, so it toggles soul mode instead of acting on
     * the block.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        return use(context.getLevel(), context.getPlayer(), context.getHand());
    }

    private static final class CustomDataHelper {
        private static void update(ItemStack stack, int souls) {
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(SOULS, souls));
        }
    }
}
