/*
 * Defines an item whose display name is the fixed literal "Black Scroll" in bold with a set
 * colour, independent of any translation key.
 */
package com.midanor.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class BlackScrollItem extends Item {
    public BlackScrollItem(Properties props) {
        super(props);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.literal("Black Scroll").withStyle(s -> s.withColor(0xB46CFF).withBold(true));
    }
}
