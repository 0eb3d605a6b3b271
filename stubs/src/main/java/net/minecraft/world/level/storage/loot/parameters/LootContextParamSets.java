// Stand-in for the host's LootContextParamSets: which keys each kind of loot roll needs.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;
import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet CHEST = new ContextKeySet(Set.of(LootContextParams.ORIGIN));

    private LootContextParamSets() {
    }
}
