// Stand-in for the host's Blocks: the vanilla blocks in use, with their block tags.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(props("air").air().sound(SoundType.EMPTY)));
    public static final Block STONE = register("stone", new Block(props("stone").destroyTime(1.5F).explosionResistance(6.0F).requiresCorrectToolForDrops()), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block WATER = register("water", new Block(props("water").noCollision().destroyTime(100.0F).explosionResistance(100.0F)));
    public static final Block CHEST = register("chest", new ChestBlock(props("chest").destroyTime(2.5F).explosionResistance(2.5F).sound(SoundType.WOOD)), BlockTags.MINEABLE_WITH_AXE);

    private static Properties props(String name) {
        return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
    }

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        // Tags are bound here in code at registration, while Minecraft binds block tags from data
        // packs when they load.
        BuiltInRegistries.BLOCK.getOrThrow(ResourceKey.create(Registries.BLOCK, id)).bindTags(List.of(tags));
        return block;
    }

    private Blocks() {
    }
}
