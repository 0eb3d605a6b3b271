// Stand-in for the host's LootParams: the level and context values of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

public record LootParams(ServerLevel level, Map<ContextKey<?>, Object> params) {
    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public LootParams create(ContextKeySet set) {
            // Only missing required keys are rejected here, while Minecraft also rejects keys that
            // the set does not allow.
            if (!params.keySet().containsAll(set.required())) throw new IllegalArgumentException("Missing loot parameters for " + set);
            return new LootParams(level, Map.copyOf(params));
        }
    }
}
