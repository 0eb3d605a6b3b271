// Stand-in for the host's Tag: a value that can be nested in a CompoundTag.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
