package com.midanor.block;

import com.midanor.blockentity.EnvoyTrialBlockEntity;
import com.midanor.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A trial of three waves, started by right-clicking it; its block entity keeps the run's state.
 */
public class EnvoyTrialBlock extends Block implements EntityBlock {
  private final int tier;

  public EnvoyTrialBlock(Properties props, int tier) {
    super(props);
    this.tier = tier;
  }

  public int getTier() {
    return tier;
  }

  /**
   * Same green, yellow and red as the cosmic XP bottles of each tier.
   */
  public static int color(int tier) {
    return tier == 1 ? 0x55FF55 : tier == 2 ? 0xFFFF55 : 0xFF5555;
  }

  @Override
  public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    if (!level.isClientSide() && level.getBlockEntity(pos) instanceof EnvoyTrialBlockEntity be) {
      be.interact(player);
    }
    return InteractionResult.SUCCESS;
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new EnvoyTrialBlockEntity(pos, state);
  }

  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
    // One ticker for both sides: it runs the trial on the server and draws particles on the client.
    return type == ModBlockEntities.ENVOY_TRIAL.get()
        ? (l, p, s, be) -> EnvoyTrialBlockEntity.tick(l, p, s, (EnvoyTrialBlockEntity) be)
        : null;
  }
}
