// Stand-in for the host's ReloadableServerRegistries: the data-pack loot tables, of which there are none.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    public static final class Holder {
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return LootTable.EMPTY;
        }
    }

    private ReloadableServerRegistries() {
    }
}
