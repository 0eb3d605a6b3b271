// Stand-in for the host's FeatureFlagSet: the feature flags a content entry needs.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
