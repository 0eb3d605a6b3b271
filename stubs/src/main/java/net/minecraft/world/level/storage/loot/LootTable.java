// Stand-in for the host's LootTable: rolls items from its pools; the vanilla tables have none here.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    public List<ItemStack> getRandomItems(LootParams params) {
        return new ArrayList<>();
    }
}
