package com.midanor.block;

import com.midanor.blockentity.MidaNorBlockEntity;
import com.midanor.blockentity.ModBlockEntities;
import com.midanor.menu.MidaNorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Cosmic Enchanter: opens its menu on right-click; the block entity only draws particles.
 */
public class MidaNorBlock extends Block implements EntityBlock {
  public MidaNorBlock(Properties props) {
    super(props);
  }

  @Override
  public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    if (player instanceof ServerPlayer sp) {
      // A fresh one-slot container per opening; the menu hands its book back when closed. The
      // level access at this block lets stillValid check the player stays near it.
      sp.openMenu(new SimpleMenuProvider(
          (id, inv, p) -> new MidaNorMenu(id, inv, new SimpleContainer(1), ContainerLevelAccess.create(level, pos)),
          Component.literal("Cosmic Enchanter")));
    }
    return InteractionResult.SUCCESS;
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new MidaNorBlockEntity(pos, state);
  }

  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
    return type == ModBlockEntities.COSMIC_ENCHANTER.get()
        ? (l, p, s, be) -> MidaNorBlockEntity.tick(l, p, s, (MidaNorBlockEntity) be)
        : null;
  }
}
