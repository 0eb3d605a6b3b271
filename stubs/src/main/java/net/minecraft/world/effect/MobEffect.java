// Stand-in for the host's MobEffect: a kind of status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
