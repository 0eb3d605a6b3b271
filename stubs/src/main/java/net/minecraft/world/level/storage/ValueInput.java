// Stand-in for the host's ValueInput: reads saved values from a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

public final class ValueInput {
    private final CompoundTag tag;

    /**
     * Unlike the host's interface, this stub reads straight from one tag.
     */
    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public int getIntOr(String key, int def) {
        return tag.getIntOr(key, def);
    }

    public long getLongOr(String key, long def) {
        return tag.getLongOr(key, def);
    }

    public boolean getBooleanOr(String key, boolean def) {
        return tag.getBooleanOr(key, def);
    }

    public Optional<String> getString(String key) {
        return tag.getString(key);
    }
}
