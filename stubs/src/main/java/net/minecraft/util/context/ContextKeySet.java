// Stand-in for the host's ContextKeySet: the context keys a loot roll expects.
package net.minecraft.util.context;

import java.util.Set;

public record ContextKeySet(Set<ContextKey<?>> required) {
}
