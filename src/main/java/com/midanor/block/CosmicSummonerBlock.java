/*
 * Pairs a tiered block with a CosmicSummonerBlockEntity. newBlockEntity makes one entity per
 * placed block, and getTicker hands each tick to the entity's static serverTick or clientTick,
 * chosen by the level's side. The tier is fixed when the block is built and read through getTier.
 */
package com.midanor.block;

import com.midanor.blockentity.CosmicSummonerBlockEntity;
import com.midanor.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Spawns waves of marked mobs through its block entity; the tier sets their number and rank.
 */
public class CosmicSummonerBlock extends Block implements EntityBlock {
  /**
   * Set once in the constructor, so each tier needs its own block instance; nothing here checks
   * its range.
   */
  private final int tier;

  public CosmicSummonerBlock(Properties props, int tier) {
    super(props);
    this.tier = tier;
  }

  public int getTier() {
    return tier;
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new CosmicSummonerBlockEntity(pos, state);
  }

  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
    // Any other type gets no ticker, which also keeps the casts to CosmicSummonerBlockEntity below
    // from failing.
    if (type != ModBlockEntities.COSMIC_SUMMONER.get()) {
      return null;
    }
    // The server spawns the waves; the client only draws the particles.
    return level.isClientSide()
        ? (l, p, s, be) -> CosmicSummonerBlockEntity.clientTick(l, p, s, (CosmicSummonerBlockEntity) be)
        : (l, p, s, be) -> CosmicSummonerBlockEntity.serverTick(l, p, s, (CosmicSummonerBlockEntity) be);
  }
}
