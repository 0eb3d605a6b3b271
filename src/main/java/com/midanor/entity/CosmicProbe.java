/*
 * Runs the whole AI of a server-side mob that roams, watches a player from hidden spots and flees
 * when that player looks straight at it, with every bit of state kept in the entity's persistent
 * data tag under the keys below. Each aiStep first runs the teleport stuck check, then either
 * provoked flight, which flees the tracked player until it is gone or over 80 blocks away, or the
 * unprovoked loop of expiry, target recheck, mode choice and look check. Modes 0 explore, 1
 * observe and 2 hide each write a destination through setDestination, and moveTowardDestination
 * turns it into velocity. GROUND_MODE decides whether gravity applies and whether destinations
 * come from the heightmap. Both stuck checks add to the same STUCK_TICKS counter.
 */
package com.midanor.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class CosmicProbe extends Mob {
    private static final String PROVOKED = "cosmic_probe_provoked";
    private static final String TARGET_UUID = "cosmic_probe_target";
    /**
     * Holds 0 for explore, 1 for observe and 2 for hide; a missing key reads as -1 in aiStep,
     * which forces a behavior choice.
     */
    private static final String MODE = "cosmic_probe_mode";
    /**
     * True means the probe walks with gravity to heightmap positions; false means it flies with
     * gravity off.
     */
    private static final String GROUND_MODE = "cosmic_probe_ground";
    private static final String HIDE_TICKS = "cosmic_probe_hide_ticks";
    /**
     * Destination coordinates; a missing key reads as the current coordinate, so an unset
     * destination counts as already reached.
     */
    private static final String DEST_X = "cosmic_probe_dest_x";
    private static final String DEST_Y = "cosmic_probe_dest_y";
    private static final String DEST_Z = "cosmic_probe_dest_z";
    private static final String FLIGHT_TICKS = "cosmic_probe_flight_ticks";
    private static final String MODE_TICKS = "cosmic_probe_mode_ticks";
    private static final String AGE_TICKS = "cosmic_probe_age_ticks";
    private static final String TARGET_CHECK_TICKS = "cosmic_probe_target_check_ticks";
    private static final String LOOK_CHECK_TICKS = "cosmic_probe_look_check_ticks";
    /**
     * Shared by checkAndRecoverFromStuck and moveTowardDestination, which add to and clear the
     * same count.
     */
    private static final String STUCK_TICKS = "cosmic_probe_stuck_ticks";
    private static final String LAST_X = "cosmic_probe_last_x";
    private static final String LAST_Z = "cosmic_probe_last_z";
    // moveTowardDestination keeps its own last position: checkAndRecoverFromStuck has already
    // stored this tick's position under LAST_X and LAST_Z.
    private static final String MOVE_LAST_X = "cosmic_probe_move_last_x";
    private static final String MOVE_LAST_Z = "cosmic_probe_move_last_z";

    /**
     * Gravity is off from the start, so a new probe flies until a behavior turns ground mode on.
     */
    public CosmicProbe(EntityType<? extends CosmicProbe> type, Level level) {
        super(type, level);
        this.xpReward = 0;
        this.setPersistenceRequired();
        this.setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 150.0)
                .add(Attributes.MOVEMENT_SPEED, 1.15)
                .add(Attributes.FOLLOW_RANGE, 96.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.85);
    }

    /**
     * A null player is ignored, so any target stored earlier stays in place.
     */
    public void assignTarget(@Nullable Player player) {
        if (player == null) {
            return;
        }

        this.getPersistentData().putString(TARGET_UUID, player.getUUID().toString());
    }

    public boolean isProvoked() {
        return this.getPersistentData().getBooleanOr(PROVOKED, false);
    }

    /**
     * Zeroing HIDE_TICKS makes the first runProvokedFlight tick pick a flee destination. Ground
     * mode is turned off because provoked flight always flies.
     */
    public void provoke(Player attacker) {
        this.assignTarget(attacker);
        this.getPersistentData().putBoolean(PROVOKED, true);
        this.getPersistentData().putInt(HIDE_TICKS, 0);
        this.getPersistentData().putInt(MODE, 2);
        this.getPersistentData().putBoolean(GROUND_MODE, false);
        this.setNoGravity(true);
    }

    @Nullable
    public Player getTrackedPlayer() {
        // Returns null on the client, when no UUID is stored, when the stored text is not a valid
        // UUID, or when that player is not in this level.
        if (this.level() instanceof ServerLevel server) {
            String raw = this.getPersistentData().getStringOr(TARGET_UUID, "");

            if (raw.isEmpty()) {
                return null;
            }

            try {
                UUID uuid = UUID.fromString(raw);
                return server.getPlayerByUUID(uuid);
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }

        return null;
    }

    @Override
    protected void registerGoals() {
        // Fully manual cosmic movement. No vanilla Mob goals interrupt this.
    }

    /**
     * Answers true whatever the stored flag is, so the probe is never despawned for distance.
     */
    @Override
    public boolean isPersistenceRequired() {
        return true;
    }

    @Override
    public void aiStep() {
        // The vanilla step moves the probe with the velocity set on the previous tick; the code
        // below then sets velocity for the next one.
        super.aiStep();

        if (this.level().isClientSide()) {
            return;
        }

        // Runs before the provoked branch, so provoked probes also get teleport recovery.
        this.checkAndRecoverFromStuck();

        // Provoked probes skip the age limit and only leave through the discards in
        // runProvokedFlight.
        if (this.isProvoked()) {
            runProvokedFlight();
            return;
        }

        int age = this.getPersistentData().getIntOr(AGE_TICKS, 0) + 1;

        this.getPersistentData().putInt(AGE_TICKS, age);

        // Unprovoked probes expire after 2400 ticks.
        if (!this.isProvoked() && age > 20 * 120) {
            this.discard();
            return;
        }

        int modeTicks = this.getPersistentData().getIntOr(MODE_TICKS, 0) + 1;

        this.getPersistentData().putInt(MODE_TICKS, modeTicks);

        Player target = this.getTrackedPlayer();

        // The target is rechecked every 20 ticks.
        int targetCheck = this.getPersistentData().getIntOr(TARGET_CHECK_TICKS, 0);
        // A fresh probe reads 0, goes to -1 and rechecks on its first tick.
        targetCheck--;

        if (targetCheck <= 0) {
            targetCheck = 20;

            // A live target within 128 blocks is kept. Otherwise the nearest player within 96
            // blocks is adopted with a 58% chance, and if that roll fails the target is cleared
            // until the next check 20 ticks later.
            if (target == null || !target.isAlive() || this.distanceToSqr(target) > 128.0 * 128.0) {
                Player nearest = this.level().getNearestPlayer(this, 96.0);

                if (nearest != null && this.getRandom().nextFloat() < 0.58F) {
                    this.assignTarget(nearest);
                    target = nearest;
                } else {
                    target = null;
                    this.getPersistentData().remove(TARGET_UUID);
                }
            }
        }

        this.getPersistentData().putInt(TARGET_CHECK_TICKS, targetCheck);

        int mode = this.getPersistentData().getIntOr(MODE, -1);

        // The limit is redrawn every tick from 180 to 459, so a switch can happen on any tick
        // after 180 and is certain once modeTicks passes 459.
        if (mode < 0 || modeTicks > 180 + this.getRandom().nextInt(280)) {
            chooseNewBehavior(target);
            modeTicks = 0;
            this.getPersistentData().putInt(MODE_TICKS, 0);
            // Read again because chooseNewBehavior has just written MODE.
            mode = this.getPersistentData().getIntOr(MODE, 0);
        }

        // Direct-look check every 6 ticks.
        int lookCheck = this.getPersistentData().getIntOr(LOOK_CHECK_TICKS, 0);
        lookCheck--;

        if (lookCheck <= 0) {
            lookCheck = 6;

            // Setting the local mode makes this same tick run continueHiding.
            if (target != null && target.isAlive() && isPlayerClearlyLookingAtMe(target)) {
                beginHideAndFlee(target);
                mode = 2;
            }
        }

        this.getPersistentData().putInt(LOOK_CHECK_TICKS, lookCheck);

        // Observe mode without a live target falls through to exploreWorld.
        if (mode == 1 && target != null && target.isAlive()) {
            observeFromCover(target);
        } else if (mode == 2) {
            continueHiding(target);
        } else {
            exploreWorld(target);
        }
    }

    private void checkAndRecoverFromStuck() {
        // Defaults to the current position, so the first tick measures no movement.
        double lastX = this.getPersistentData().getDoubleOr(LAST_X, this.getX());
        double lastZ = this.getPersistentData().getDoubleOr(LAST_Z, this.getZ());

        double moved = Math.hypot(this.getX() - lastX, this.getZ() - lastZ);

        int stuck = this.getPersistentData().getIntOr(STUCK_TICKS, 0);
        // Exact double comparison: this is false only when no destination is stored or the probe
        // sits exactly on it, as it does right after a teleport below.
        boolean trying =
                this.getPersistentData().getDoubleOr(DEST_X, this.getX()) != this.getX()
                        || this.getPersistentData().getDoubleOr(DEST_Z, this.getZ()) != this.getZ();

        // Adds one for each tick with under 0.025 blocks of horizontal travel and takes off four
        // otherwise.
        if (trying && moved < 0.025D) {
            stuck++;
        } else {
            stuck = Math.max(0, stuck - 4);
        }

        this.getPersistentData().putDouble(LAST_X, this.getX());
        this.getPersistentData().putDouble(LAST_Z, this.getZ());
        this.getPersistentData().putInt(STUCK_TICKS, stuck);

        // moveTowardDestination clears this counter once it reaches 25, so 100 builds up only on
        // ticks where that method returns early or is not called, for example while parked within
        // 0.2 blocks of its destination.
        if (stuck < 100) {
            return;
        }

        // Looks for a spot 10 to 24 blocks away horizontally.
        Vec3 destination = findNearbySafePosition(10.0D, 24.0D);

        if (destination != null) {
            this.setPos(destination.x, destination.y, destination.z);
            this.setDeltaMovement(Vec3.ZERO);
            // Gravity is set again for the current mode after the jump.
            this.setNoGravity(!this.getPersistentData().getBooleanOr(GROUND_MODE, false));

            // The destination becomes the new position, so the next stuck check counts as not
            // trying and the counter decays.
            this.getPersistentData().putDouble(DEST_X, destination.x);
            this.getPersistentData().putDouble(DEST_Y, destination.y);
            this.getPersistentData().putDouble(DEST_Z, destination.z);
        }

        // Cleared even when no spot was found, so another 100 counts are needed before the next
        // attempt.
        this.getPersistentData().putInt(STUCK_TICKS, 0);
    }

    @Nullable
    private Vec3 findNearbySafePosition(double minRadius, double maxRadius) {
        // Up to eight random tries. In ground mode y is the heightmap surface; in flight it is
        // within 4 blocks above or below the current height.
        for (int i = 0; i < 8; i++) {
            double angle = this.getRandom().nextDouble() * Math.PI * 2.0D;
            double radius = minRadius + this.getRandom().nextDouble() * (maxRadius - minRadius);

            int x = Mth.floor(this.getX() + Math.cos(angle) * radius);
            int z = Mth.floor(this.getZ() + Math.sin(angle) * radius);
            int y;

            if (this.getPersistentData().getBooleanOr(GROUND_MODE, false)) {
                y = this.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            } else {
                y = Mth.floor(this.getY() + (this.getRandom().nextDouble() - 0.5D) * 8.0D);
            }

            // Rejects spots within one block of the world bottom or two of the top, so the
            // two-block check below stays inside the world.
            if (y <= this.level().getMinY() + 1 || y >= this.level().getMaxY() - 2) {
                continue;
            }

            // Both modes accept a spot only when the feet block and the one above it are air.
            BlockPos feet = new BlockPos(x, y, z);

            if (this.getPersistentData().getBooleanOr(GROUND_MODE, false)) {
                if (this.level().getBlockState(feet).isAir() && this.level().getBlockState(feet.above()).isAir()) {
                    return new Vec3(x + 0.5D, y, z + 0.5D);
                }
            } else {
                if (this.level().getBlockState(feet).isAir() && this.level().getBlockState(feet.above()).isAir()) {
                    return new Vec3(x + 0.5D, y, z + 0.5D);
                }
            }
        }

        // Null leaves the probe where it is.
        return null;
    }

    private void chooseNewBehavior(@Nullable Player target) {
        // 43% chance of walking and 57% of flying.
        boolean ground = this.getRandom().nextFloat() < 0.43F;

        this.getPersistentData().putBoolean(GROUND_MODE, ground);

        // Observing needs a target and then wins 48% of the time; otherwise the probe explores.
        if (target != null && this.getRandom().nextFloat() < 0.48F) {
            this.getPersistentData().putInt(MODE, 1);
            this.chooseDestinationNearTarget(target, ground, true);
        } else {
            this.getPersistentData().putInt(MODE, 0);
            this.chooseExplorationDestination(target, ground);
        }

        // Called after GROUND_MODE is written, so gravity matches the new mode right away.
        this.applyMovementMode();
    }

    private void observeFromCover(Player target) {
        this.applyMovementMode();

        // Picks a new spot every tick while closer than 12 blocks, or once it has arrived where the
        // player's eye can still reach the probe's mid-height.
        if (this.distanceTo(target) < 12.0D || (this.reachedDestination() && this.hasClearViewTo(target, position().add(0.0D, this.getBbHeight() * 0.5D, 0.0D)))) {
            // While the player is closer than 12 blocks a new spot is drawn every tick, pushing
            // the probe out to the 18 to 52 block ring.
            this.chooseDestinationNearTarget(target, this.getPersistentData().getBooleanOr(GROUND_MODE, false), true);
        }

        // In ground mode moveTowardDestination caps this at 0.22.
        this.moveTowardDestination(0.46D);
        this.lookAt(target, 20.0F, 20.0F);
    }

    private void exploreWorld(@Nullable Player target) {
        this.applyMovementMode();

        // On top of choosing again on arrival, every 20th tick has a 12% chance of a new
        // destination.
        if (this.reachedDestination() || (this.tickCount % 20 == 0 && this.getRandom().nextFloat() < 0.12F)) {
            this.chooseExplorationDestination(target, this.getPersistentData().getBooleanOr(GROUND_MODE, false));
        }

        this.moveTowardDestination(0.52D);

        // Glances at a target within 30 blocks on about 12% of ticks.
        if (target != null && this.distanceTo(target) < 30.0D && this.getRandom().nextFloat() < 0.12F) {
            this.lookAt(target, 10.0F, 10.0F);
        }
    }

    private void beginHideAndFlee(Player target) {
        this.getPersistentData().putInt(MODE, 2);
        // Hides for 90 to 189 ticks.
        this.getPersistentData().putInt(HIDE_TICKS, 90 + this.getRandom().nextInt(100));
        this.getPersistentData().putBoolean(GROUND_MODE, this.getRandom().nextFloat() < 0.55F);

        this.applyMovementMode();
        this.chooseDestinationAwayFromPlayer(target);
    }

    private void continueHiding(@Nullable Player target) {
        // The local value keeps the count from before this tick's decrement, and the end check
        // below uses it. A stored 90 ends hiding on the 90th tick, when the local value is 1.
        int ticks = this.getPersistentData().getIntOr(HIDE_TICKS, 0);

        if (ticks > 0) {
            this.getPersistentData().putInt(HIDE_TICKS, ticks - 1);
        }

        this.applyMovementMode();

        // Being looked at again resets the count to 90 and picks a new flee spot, so hiding does
        // not end on this tick.
        if (target != null && target.isAlive() && isPlayerClearlyLookingAtMe(target)) {
            this.chooseDestinationAwayFromPlayer(target);
            ticks = 90;
            this.getPersistentData().putInt(HIDE_TICKS, ticks);
        }

        // Without a target the reached destination stays as it is.
        if (this.reachedDestination() && target != null) {
            this.chooseDestinationAwayFromPlayer(target);
        }

        this.moveTowardDestination(1.05D);

        // A stored 0 ends hiding on the first tick; after that the probe goes back to exploring
        // and MODE_TICKS starts from 0.
        if (ticks <= 1) {
            this.getPersistentData().putInt(MODE, 0);
            this.getPersistentData().putInt(MODE_TICKS, 0);
            this.chooseExplorationDestination(target, this.getPersistentData().getBooleanOr(GROUND_MODE, false));
        }
    }

    private void runProvokedFlight() {
        // Gravity is forced off every tick, and provoke has already set ground mode to false for
        // moveTowardDestination.
        this.setNoGravity(true);

        Player target = this.getTrackedPlayer();

        // A provoked probe exists only while its tracked player is alive and in this level.
        if (target == null || !target.isAlive()) {
            this.discard();
            return;
        }

        // Nothing on this path lowers HIDE_TICKS, so this runs once after provoke; later
        // destinations come only from the stuck handling in moveTowardDestination and
        // checkAndRecoverFromStuck.
        if (this.getPersistentData().getIntOr(HIDE_TICKS, 0) <= 0) {
            this.getPersistentData().putInt(HIDE_TICKS, 100);
            this.chooseDestinationAwayFromPlayer(target);
        }

        this.moveTowardDestination(1.65D);
        this.lookAt(target, 20.0F, 20.0F);

        // Removed once more than 80 blocks from the player.
        if (this.distanceTo(target) > 80.0D) {
            this.discard();
        }
    }

    /**
     * Every caller in this class passes true for preferCover.
     */
    private void chooseDestinationNearTarget(Player target, boolean ground, boolean preferCover) {
        double bestScore = -Double.MAX_VALUE;
        // The probe's own position is kept when all eight candidates fail ground placement.
        Vec3 best = this.position();

        for (int i = 0; i < 8; i++) {
            double angle = this.getRandom().nextDouble() * Math.PI * 2.0D;
            // Candidates lie 18 to 52 blocks from the target horizontally.
            double radius = 18.0D + this.getRandom().nextDouble() * 34.0D;

            double x = target.getX() + Math.cos(angle) * radius;
            double z = target.getZ() + Math.sin(angle) * radius;

            Vec3 candidate;

            if (ground) {
                candidate = this.groundDestination(x, z);
            } else {
                // Flying candidates sit 7 to 20 blocks above the target.
                double y = target.getY() + 7.0D + this.getRandom().nextDouble() * 13.0D;
                candidate = new Vec3(x, y, z);
            }

            if (candidate == null) {
                continue;
            }

            // Ground spots are tested one block up, so the ray aims at body height rather than the
            // floor block.
            boolean hidden = !this.hasClearViewTo(target, candidate.add(0.0D, ground ? 1.0D : 0.0D, 0.0D));
            // Score is 30 if the hidden state matches preferCover, plus a random 0 to 12, minus
            // 0.002 times the squared distance. Example: a hidden spot 20 blocks away scores 29.2
            // plus the random part, while a visible one at 20 scores at most 11.2, so cover nearly
            // always wins.
            double score = hidden == preferCover ? 30.0D : 0.0D;
            score += this.getRandom().nextDouble() * 12.0D;
            score -= candidate.distanceToSqr(target.position()) * 0.002D;

            if (score > bestScore) {
                bestScore = score;
                best = candidate;
            }
        }

        this.setDestination(best);
    }

    private void chooseExplorationDestination(@Nullable Player target, boolean ground) {
        for (int tries = 0; tries < 6; tries++) {
            double angle = this.getRandom().nextDouble() * Math.PI * 2.0D;
            // Candidates lie 24 to 96 blocks from the probe itself.
            double radius = 24.0D + this.getRandom().nextDouble() * 72.0D;

            double x = this.getX() + Math.cos(angle) * radius;
            double z = this.getZ() + Math.sin(angle) * radius;

            Vec3 candidate;

            if (ground) {
                candidate = this.groundDestination(x, z);
            } else {
                // Flying height changes by -6.3 to +11.7 blocks, so upward moves are more likely.
                double y = this.getY() + (this.getRandom().nextDouble() - 0.35D) * 18.0D;
                candidate = new Vec3(x, y, z);
            }

            if (candidate != null) {
                // A spot within 18 blocks of the target is skipped three times out of four.
                if (target != null && candidate.distanceToSqr(target.position()) < 18.0D * 18.0D && this.getRandom().nextFloat() < 0.75F) {
                    continue;
                }

                this.setDestination(candidate);
                return;
            }
        }

        // The fallback is the current position, which reachedDestination treats as reached, so
        // exploreWorld chooses again next tick.
        this.setDestination(this.position());
    }

    private void chooseDestinationAwayFromPlayer(Player target) {
        // This vector points from the player toward the probe, which is the direction to flee.
        double dx = this.getX() - target.getX();
        double dz = this.getZ() - target.getZ();

        // When the two are on the same spot the flee direction defaults to +x.
        if (Math.abs(dx) + Math.abs(dz) < 0.1D) {
            dx = 1.0D;
        }

        // The lower bound keeps the division finite.
        double len = Math.max(0.001D, Math.hypot(dx, dz));

        dx /= len;
        dz /= len;

        boolean ground = this.getPersistentData().getBooleanOr(GROUND_MODE, false);

        for (int i = 0; i < 12; i++) {
            // Spread is within ±0.65 radians, about ±37 degrees around the flee direction.
            double spread = (this.getRandom().nextDouble() - 0.5D) * 1.3D;
            // Standard 2D rotation of the unit flee vector by the spread angle.
            double sx = dx * Math.cos(spread) - dz * Math.sin(spread);
            double sz = dx * Math.sin(spread) + dz * Math.cos(spread);
            // Distance is 30 to 65 blocks, measured from the player, not from the probe.
            double distance = 30.0D + this.getRandom().nextDouble() * 35.0D;

            double x = target.getX() + sx * distance;
            double z = target.getZ() + sz * distance;

            Vec3 candidate;

            if (ground) {
                candidate = this.groundDestination(x, z);
            } else {
                // Flying candidates sit 4 to 22 blocks above the player.
                double y = target.getY() + 4.0D + this.getRandom().nextDouble() * 18.0D;
                candidate = new Vec3(x, y, z);
            }

            if (candidate == null) {
                continue;
            }

            // The first candidate the player cannot see is taken.
            if (!this.hasClearViewTo(target, candidate.add(0.0D, ground ? 1.0D : 0.0D, 0.0D))) {
                this.setDestination(candidate);
                return;
            }
        }

        // If no hidden spot turns up, the probe heads 38 blocks straight away from its own
        // position, 10 blocks up when flying.
        this.setDestination(this.position().add(dx * 38.0D, ground ? 0.0D : 10.0D, dz * 38.0D));
    }

    @Nullable
    private Vec3 groundDestination(double x, double z) {
        int ix = (int) Math.floor(x);
        int iz = (int) Math.floor(z);

        // The heightmap gives the first y above the highest motion-blocking block that is not
        // leaves.
        int y = this.level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ix, iz);

        if (y <= this.level().getMinY() + 1 || y >= this.level().getMaxY() - 2) {
            return null;
        }

        BlockPos feet = new BlockPos(ix, y, iz);

        // Fluids are not air, so water and lava surfaces are rejected.
        if (this.level().getBlockState(feet).isAir() && this.level().getBlockState(feet.above()).isAir()) {
            return new Vec3(ix + 0.5D, y, iz + 0.5D);
        }

        return null;
    }

    private boolean isPlayerClearlyLookingAtMe(Player player) {
        // Players farther than 72 blocks never count as looking.
        if (this.distanceTo(player) > 72.0D) {
            return false;
        }

        if (!this.hasClearViewTo(player, this.position().add(0.0D, this.getBbHeight() * 0.5D, 0.0D))) {
            return false;
        }

        Vec3 toProbe = this.position()
                .add(0.0D, this.getBbHeight() * 0.5D, 0.0D)
                .subtract(player.getEyePosition())
                .normalize();

        // The dot product of two unit vectors above 0.74 means the probe is within about 42
        // degrees of the player's view direction.
        return player.getLookAngle().dot(toProbe) > 0.74D;
    }

    private boolean hasClearViewTo(Player player, Vec3 point) {
        // Casts a ray from the player's eyes to the point against block collision shapes, ignoring
        // fluids; MISS means nothing blocked it.
        BlockHitResult hit = this.level().clip(new ClipContext(
                player.getEyePosition(),
                point,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        return hit.getType() == HitResult.Type.MISS;
    }

    private void setDestination(Vec3 destination) {
        this.getPersistentData().putDouble(DEST_X, destination.x);
        this.getPersistentData().putDouble(DEST_Y, destination.y);
        this.getPersistentData().putDouble(DEST_Z, destination.z);
    }

    private Vec3 getDestination() {
        return new Vec3(
                this.getPersistentData().getDoubleOr(DEST_X, this.getX()),
                this.getPersistentData().getDoubleOr(DEST_Y, this.getY()),
                this.getPersistentData().getDoubleOr(DEST_Z, this.getZ())
        );
    }

    private boolean reachedDestination() {
        // Reached within 2 blocks (4 squared) in 3D, so height counts as well.
        return this.distanceToSqr(this.getDestination()) < 4.0D;
    }

    private void applyMovementMode() {
        boolean ground = this.getPersistentData().getBooleanOr(GROUND_MODE, false);

        // Ground mode turns gravity on and flying turns it off.
        this.setNoGravity(!ground);

        // When switching to ground in mid-air, upward speed above 0.15 is set to zero so the probe
        // stops rising; downward speed is kept.
        if (ground && !this.onGround() && Math.abs(this.getDeltaMovement().y) > 0.15D) {
            this.setDeltaMovement(this.getDeltaMovement().x, Math.min(0.0D, this.getDeltaMovement().y), this.getDeltaMovement().z);
        }
    }

    private void moveTowardDestination(double speed) {
        Vec3 destination = this.getDestination();
        Vec3 delta = destination.subtract(this.position());

        // Within 0.2 blocks the probe only slows by 28% each tick and skips the stuck counting
        // below.
        if (delta.lengthSqr() < 0.04D) {
            this.setDeltaMovement(this.getDeltaMovement().scale(0.72D));
            return;
        }

        Vec3 direction = delta.normalize();
        boolean ground = this.getPersistentData().getBooleanOr(GROUND_MODE, false);

        if (ground) {
            // Walking ignores the vertical part of the direction and lets gravity and jumps handle
            // height.
            Vec3 horizontal = new Vec3(direction.x, 0.0D, direction.z);

            if (horizontal.lengthSqr() > 0.001D) {
                horizontal = horizontal.normalize();
            }

            Vec3 motion = this.getDeltaMovement();
            // Walking speed never goes above 0.22 whatever the caller asks.
            double groundSpeed = Math.min(speed, 0.22D);

            if (horizontal.lengthSqr() > 0.001D) {
                // On the ground, downward speed is held to at most 0.08.
                double y = this.onGround() ? Math.max(-0.08D, motion.y) : motion.y;

                // Bumping a wall while on the ground gives a jump of 0.42.
                if (this.horizontalCollision && this.onGround()) {
                    y = 0.42D;
                }

                this.setDeltaMovement(horizontal.x * groundSpeed, y, horizontal.z * groundSpeed);
                // Yaw in degrees from the direction, using the game's convention that +z is yaw 0.
                this.setYRot((float) (Math.atan2(-horizontal.x, horizontal.z) * 180.0D / Math.PI));
            }
        } else {
            // Flying speed is a tenth of the remaining distance, at least 0.08 and at most the
            // given speed. Example: 30 blocks away at speed 0.52 gives 3.0, capped to 0.52; 0.5
            // blocks away gives 0.05, raised to 0.08.
            Vec3 motion = direction.scale(Math.min(speed, Math.max(0.08D, delta.length() * 0.10D)));
            this.setDeltaMovement(motion);
            this.setYRot((float) (Math.atan2(-direction.x, direction.z) * 180.0D / Math.PI));
        }

        // The velocity set above takes effect only in the next vanilla step, so this compares
        // against the position stored on the previous call and measures last tick's travel.
        double lastX = this.getPersistentData().getDoubleOr(MOVE_LAST_X, this.getX());
        double lastZ = this.getPersistentData().getDoubleOr(MOVE_LAST_Z, this.getZ());
        double moved = Math.hypot(this.getX() - lastX, this.getZ() - lastZ);

        int stuck = this.getPersistentData().getIntOr(STUCK_TICKS, 0);

        // Counts up only while the destination is more than about 0.14 blocks away; otherwise it
        // decays by 3.
        if (moved < 0.015D && delta.lengthSqr() > 0.02D) {
            stuck++;
        } else {
            stuck = Math.max(0, stuck - 3);
        }

        this.getPersistentData().putDouble(MOVE_LAST_X, this.getX());
        this.getPersistentData().putDouble(MOVE_LAST_Z, this.getZ());

        // A horizontal collision adds 2 more each tick, so a probe pressed against a wall hits 25
        // within about nine ticks.
        if (this.horizontalCollision) {
            stuck += 2;
        }

        // At 25 the probe picks a new destination and gets a push instead of waiting for the
        // teleport.
        if (stuck >= 25) {
            Player target = this.getTrackedPlayer();

            // Provoked probes keep fleeing; others get a new exploration spot.
            if (target != null && this.isProvoked()) {
                this.chooseDestinationAwayFromPlayer(target);
            } else {
                this.chooseExplorationDestination(target, this.getPersistentData().getBooleanOr(GROUND_MODE, false));
            }

            if (this.getPersistentData().getBooleanOr(GROUND_MODE, false)) {
                // Walkers hop with 0.42 upward speed and keep a quarter of their horizontal speed.
                this.setDeltaMovement(this.getDeltaMovement().x * 0.25D, 0.42D, this.getDeltaMovement().z * 0.25D);
            } else {
                Vec3 escape = this.getDestination().subtract(this.position());

                if (escape.lengthSqr() > 0.01D) {
                    // Flyers are pushed at 0.35 toward the new destination.
                    this.setDeltaMovement(escape.normalize().scale(0.35D));
                }
            }

            stuck = 0;
        }

        this.getPersistentData().putInt(STUCK_TICKS, stuck);
        // The head turns with the body yaw set above.
        this.setYHeadRot(this.getYRot());
    }
}
