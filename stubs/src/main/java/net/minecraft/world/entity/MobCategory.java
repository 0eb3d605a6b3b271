// Stand-in for the host's MobCategory: the spawn group of an entity kind.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
