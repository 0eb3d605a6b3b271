// Stand-in for the host's ContextKey: a typed name for a loot context value.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public record ContextKey<T>(Identifier name) {
}
