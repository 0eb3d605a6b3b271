// Stand-in for the host's Level: blocks, block entities and entities of one world; a mirror shares them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Level {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
    public final RandomSource random = RandomSource.create();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private final boolean clientSide;
    private final World world;
    private final DamageSources damageSources = new DamageSources();

    // What a mirror shares with the level it mirrors. Blocks not set are stone below y = 0 and air above.
    private static final class World {
        final Map<Long, BlockState> blocks = new HashMap<>();
        final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
        final List<Entity> entities = new ArrayList<>();
        long gameTime;
    }

    protected Level(boolean clientSide, @Nullable Level mirrorOf) {
        this.clientSide = clientSide;
        this.world = mirrorOf != null ? mirrorOf.world : new World();
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return world.gameTime;
    }

    protected void tickTime() {
        world.gameTime++;
    }

    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return REGISTRY_ACCESS;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public int getMinY() {
        return -64;
    }

    public int getMaxY() {
        return 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        // Outside the height range this gives plain air, while Minecraft gives void air there.
        if (pos.getY() < getMinY() || pos.getY() >= getMaxY()) return Blocks.AIR.defaultBlockState();
        BlockState state = world.blocks.get(pos.asLong());
        return state != null ? state : (pos.getY() < 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    // Replacing a block by another drops its block entity; an entity block gets a new one.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags argument is ignored, so there are no neighbor updates, client sync or
        // rerendering for any bits a caller passes, unlike Minecraft.
        if (pos.getY() < getMinY() || pos.getY() >= getMaxY()) return false;
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        world.blocks.put(pos.asLong(), state);
        if (old.getBlock() != state.getBlock()) {
            BlockEntity oldEntity = world.blockEntities.remove(pos.asLong());
            if (oldEntity != null) oldEntity.setRemoved();
            BlockEntity be = state.getBlock() instanceof EntityBlock eb ? eb.newBlockEntity(pos, state) : null;
            if (be != null) {
                be.setLevel(this);
                world.blockEntities.put(pos.asLong(), be);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // Drops come from loot tables, which hold no vanilla data here, so nothing drops.
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        return !getBlockState(pos).isAir() && removeBlock(pos, false);
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return world.blockEntities.get(pos.asLong());
    }

    protected Collection<BlockEntity> blockEntities() {
        return world.blockEntities.values();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : List.copyOf(blockEntities())) {
            BlockState state = getBlockState(be.getBlockPos());
            BlockEntityTicker ticker = be.isRemoved() || !(state.getBlock() instanceof EntityBlock eb) ? null : eb.getTicker(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    // Highest non-air block in the column, plus one.
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every type gives the same non-air surface, while
        // Minecraft's motion-blocking types skip blocks such as flowers.
        for (int y = getMaxY() - 1; y >= getMinY(); y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return getMinY();
    }

    // Marches along the segment in 1/16 block steps and stops in the first solid block.
    public BlockHitResult clip(ClipContext context) {
        // The block and fluid modes of ClipContext are ignored, and the hit point is a sampled
        // point inside the block, not the exact face crossing that Minecraft returns.
        Vec3 from = context.getFrom();
        Vec3 d = context.getTo().subtract(from);
        int steps = Math.max(1, (int) Math.ceil(d.length() * 16));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.add(d.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(p);
            if (pos.equals(last)) continue;
            if (getBlockState(pos).isSolid()) {
                Direction face = last == null ? Direction.getApproximateNearest(-d.x, -d.y, -d.z)
                        : Direction.getApproximateNearest(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ());
                return new BlockHitResult(p, face, pos, last == null);
            }
            last = pos;
        }
        return BlockHitResult.miss(context.getTo(), Direction.getApproximateNearest(d.x, d.y, d.z), BlockPos.containing(context.getTo()));
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are only recorded in playedSounds here and are never played or sent, unlike
        // Minecraft.
        playedSounds.add(sound);
    }

    public void playSound(@Nullable Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    protected List<Entity> entities() {
        return world.entities;
    }

    public boolean addFreshEntity(Entity entity) {
        // This always reports success, even for an entity already present, while Minecraft refuses
        // a duplicate UUID and returns false.
        if (!world.entities.contains(entity)) world.entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : world.entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    @Nullable
    public Entity getEntity(int id) {
        return world.entities.stream().filter(e -> e.getId() == id && !e.isRemoved()).findFirst().orElse(null);
    }

    public List<? extends Player> players() {
        return world.entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
    }

    @Nullable
    public Player getNearestPlayer(Entity from, double distance) {
        Player best = null;
        for (Player p : players()) {
            double d = p.distanceToSqr(from);
            if ((distance < 0 || d < distance * distance) && (best == null || d < best.distanceToSqr(from))) best = p;
        }
        return best;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }
}
