// Stand-in for the host's BlockBehaviour: a block's properties and its overridable interaction hooks.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        float destroyTime;
        boolean air;
        boolean hasCollision = true;

        public static Properties of() {
            return new Properties();
        }

        /**
         * The id is ignored, like the resistance, tool rule and sound below, while Minecraft's
         * Properties keep them all.
         */
        public Properties setId(ResourceKey<Block> id) {
            return this;
        }

        public Properties destroyTime(float t) {
            destroyTime = t;
            return this;
        }

        public Properties explosionResistance(float r) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties sound(SoundType s) {
            return this;
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        public Properties air() {
            air = true;
            // Minecraft's air() only sets the air flag, while here it also removes collision.
            return noCollision();
        }
    }
}
