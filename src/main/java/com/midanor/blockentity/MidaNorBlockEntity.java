/*
 * Draws the enchanter's idle particle effect on the client: two counter-rotating rings of end rods
 * plus a centre beam and portal swirl.
 */
package com.midanor.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MidaNorBlockEntity extends BlockEntity {
  public MidaNorBlockEntity(BlockPos pos, BlockState state) {
    super(ModBlockEntities.COSMIC_ENCHANTER.get(), pos, state);
  }

  public static void tick(Level level, BlockPos pos, BlockState state, MidaNorBlockEntity entity) {
    // The server gets no particles here.
    if (!level.isClientSide()) {
      return;
    }
    long t = level.getGameTime();
    // Mixes the block's X and Z into the phase so neighbouring enchanters animate out of step; X 1
    // and Z 2 add 17 + 62 = 79 ticks.
    double time = (t + pos.getX() * 17L + pos.getZ() * 31L) * 0.09;
    double cx = pos.getX() + 0.5;
    double cy = pos.getY() + 1.02;
    double cz = pos.getZ() + 0.5;
    // Ring 0 is wider and lower; ring 1 is tighter, higher and turns the opposite way because of
    // its negative speed.
    for (int ring = 0; ring < 2; ring++) {
      double radius = ring == 0 ? 0.52 : 0.34;
      double y = cy + (ring == 0 ? 0.18 : 0.36) + Math.sin(time * 1.7 + ring) * 0.025;
      // Four particles per ring, spaced a quarter turn apart.
      for (int i = 0; i < 4; i++) {
        double a = time * (ring == 0 ? 0.85 : -1.2) + i * Math.PI / 2.0;
        double x = cx + Math.cos(a) * radius;
        double z = cz + Math.sin(a) * radius;
        level.addParticle(ParticleTypes.END_ROD, x, y, z, 0.0, 0.008, 0.0);
      }
    }
    // Every other tick adds a bobbing centre beam and a portal particle circling at radius 0.14.
    if (t % 2 == 0) {
      double bob = Math.sin(time * 2.0) * 0.06;
      level.addParticle(ParticleTypes.END_ROD, cx, cy + 0.45 + bob, cz, 0.0, 0.018, 0.0);
      level.addParticle(ParticleTypes.PORTAL, cx + Math.sin(time * 1.3) * 0.14, cy + 0.28,
          cz + Math.cos(time * 1.3) * 0.14, 0.0, 0.015, 0.0);
    }
  }
}
