// Stand-in for the host's ValueOutput: writes saved values into a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;

public final class ValueOutput {
    private final CompoundTag tag;

    /**
     * Unlike the host's interface, writes straight into one tag.
     */
    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public void putInt(String key, int v) {
        tag.putInt(key, v);
    }

    public void putLong(String key, long v) {
        tag.putLong(key, v);
    }

    public void putBoolean(String key, boolean v) {
        tag.putBoolean(key, v);
    }

    public void putString(String key, String v) {
        tag.putString(key, v);
    }
}
