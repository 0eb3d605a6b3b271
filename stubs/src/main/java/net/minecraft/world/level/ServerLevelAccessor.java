// Stand-in for the host's ServerLevelAccessor: a view on a server level.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
