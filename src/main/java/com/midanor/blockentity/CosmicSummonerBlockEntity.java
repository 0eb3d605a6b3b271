/*
 * Drives a summoner block: on the server it runs a per-block timer that spawns a wave when no
 * tagged summoner mobs remain nearby, and on the client it draws orbiting particles. The tier
 * comes from the block itself, so one block entity type serves all three tiers.
 */
package com.midanor.blockentity;

import com.midanor.CosmicEnchantments;
import com.midanor.block.CosmicSummonerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class CosmicSummonerBlockEntity extends BlockEntity {
  /**
   * Game time of the next spawn check; 0 means not yet scheduled.
   */
  private long nextSpawn;

  public CosmicSummonerBlockEntity(BlockPos pos, BlockState state) {
    super(ModBlockEntities.COSMIC_SUMMONER.get(), pos, state);
  }

  public int tier() {
    // Falls back to tier 1 when the block at this position is not a summoner block.
    return getBlockState().getBlock() instanceof CosmicSummonerBlock b ? b.getTier() : 1;
  }

  public static void serverTick(Level level, BlockPos pos, BlockState state, CosmicSummonerBlockEntity be) {
    if (level instanceof ServerLevel server) {
      long now = server.getGameTime();
      // First tick arms the timer: placed at game time 1000, the first check runs at 1060.
      if (be.nextSpawn == 0L) {
        be.nextSpawn = now + 60L;
      }
      if (now < be.nextSpawn) {
        return;
      }
      // Counts only mobs tagged cosmic_summoner_mob inside a box reaching 12 blocks out from this
      // block, so other mobs never hold back a wave.
      int living = server
          .getEntitiesOfClass(Mob.class, new AABB(pos).inflate(12.0),
              m -> m.getPersistentData().getBooleanOr("cosmic_summoner_mob", false))
          .size();
      if (living > 0) {
        // With a wave still alive, the check repeats every 40 ticks; at 1060 it is moved to 1100.
        be.nextSpawn = now + 40L;
        return;
      }
      CosmicEnchantments.summonerSpawnWave(server, pos, be.tier());
      // After a wave is spawned at 1060, the next check waits until 1180.
      be.nextSpawn = now + 120L;
      return;
    }
  }

  public static void clientTick(Level level, BlockPos pos, BlockState state, CosmicSummonerBlockEntity be) {
    long t = level.getGameTime();
    // Every third tick one particle sits on a 0.65 radius circle above the block; the angle grows
    // by 0.12 per tick, so one loop takes about 52 ticks.
    if (t % 3 == 0) {
      double a = t * 0.12;
      double x = pos.getX() + 0.5 + Math.cos(a) * 0.65;
      double z = pos.getZ() + 0.5 + Math.sin(a) * 0.65;
      level.addParticle(
          be.tier() == 1 ? ParticleTypes.HAPPY_VILLAGER
              : be.tier() == 2 ? ParticleTypes.END_ROD : ParticleTypes.SOUL_FIRE_FLAME,
          x,
          pos.getY() + 1.05,
          z,
          0.0,
          0.015,
          0.0);
    }
    // Every eighth tick a slowly rising end rod marks the centre.
    if (t % 8 == 0) {
      level.addParticle(ParticleTypes.END_ROD, pos.getX() + 0.5, pos.getY() + 1.35, pos.getZ() + 0.5, 0.0, 0.02,
          0.0);
    }
  }
}
