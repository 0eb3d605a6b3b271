// Stand-in for the host's EntitySpawnReason: why an entity was created.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    COMMAND, MOB_SUMMONED, SPAWN_ITEM_USE
}
