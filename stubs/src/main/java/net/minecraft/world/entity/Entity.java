// Stand-in for the host's Entity: position, motion with simple block collision, rotation and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private static int nextId = 1;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean noGravity, onGround, removed, invulnerable;
    private int remainingFireTicks;
    @Nullable
    private Component customName;
    public boolean horizontalCollision;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public RandomSource getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void tick() {
        baseTick();
        move();
    }

    protected void baseTick() {
        tickCount++;
        // Fire only counts down here; the host also deals burn damage and lets water put it out.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    // Moves by the delta movement, stopping at non-air blocks, then applies gravity and drag.
    protected void move() {
        Vec3 d = deltaMovement;
        double x = position.x + d.x, y = position.y, z = position.z + d.z;
        // Collision tests only the block cell at the feet point, plus the one above for entities
        // taller than one block, not the bounding box against block shapes with step-up as the
        // host does.
        horizontalCollision = (d.x != 0 || d.z != 0) && (blocked(x, y, z) || getBbHeight() > 1 && blocked(x, y + 1, z));
        if (horizontalCollision) {
            x = position.x;
            z = position.z;
            d = new Vec3(0, d.y, 0);
        }
        double ny = y + d.y;
        onGround = false;
        if (d.y < 0) {
            for (int by = (int) Math.floor(y) - 1; by >= Math.ceil(ny) - 1; by--) {
                if (blocked(x, by, z)) {
                    ny = by + 1;
                    onGround = true;
                    d = new Vec3(d.x, 0, d.z);
                    break;
                }
            }
        } else if (d.y > 0 && blocked(x, ny + getBbHeight(), z)) {
            ny = y;
            d = new Vec3(d.x, 0, d.z);
        }
        position = new Vec3(x, ny, z);
        deltaMovement = slowed(d, noGravity);
    }

    // A walking mob's drag and gravity; projectiles fly with their own.
    protected Vec3 slowed(Vec3 d, boolean noGravity) {
        double drag = onGround ? 0.546 : 0.91;
        return new Vec3(d.x * drag, (d.y - (noGravity ? 0 : 0.08)) * 0.98, d.z * drag);
    }

    private boolean blocked(double x, double y, double z) {
        return !level.getBlockState(BlockPos.containing(x, y, z)).isAir();
    }

    /**
     * True only when the block at the feet is water, whereas the host tracks fluid contact across
     * the bounding box.
     */
    public boolean isInWater() {
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public void discard() {
        // Only flags the entity, so the level drops it on its next tick; the host's discard also
        // tells the level at once.
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getY(double scale) {
        return position.y + getBbHeight() * scale;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 v) {
        deltaMovement = v;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public Vec3 getEyePosition() {
        return position.add(0, getEyeHeight(), 0);
    }

    // A ray from the eyes along the look angle (the world has no fluids, so the flag changes nothing).
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        Vec3 eye = getEyePosition();
        return level.clip(new ClipContext(eye, eye.add(getLookAngle().scale(distance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean onGround() {
        return onGround;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }

    public double distanceToSqr(Vec3 v) {
        return position.distanceToSqr(v);
    }

    public double distanceToSqr(Entity e) {
        return distanceToSqr(e.position());
    }

    public float distanceTo(Entity e) {
        return (float) Math.sqrt(distanceToSqr(e));
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always the neutral category, where the host uses the entity's own sound source and skips
        // silent entities.
        level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /**
     * Ignored here; the host sets the shared invisible flag.
     */
    public void setInvisible(boolean invisible) {
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        customName = name;
    }

    /**
     * Ignored here; the host stores it in entity data.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public Component getName() {
        return customName != null ? customName : Component.translatable(type.getDescriptionId());
    }
}
