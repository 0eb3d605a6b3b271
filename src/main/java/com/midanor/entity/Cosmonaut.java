/*
 * Defines a hostile, water-breathing mob whose rank, combat style and working counters live in the
 * entity's persistent data tag rather than in fields, so every check reads the tag afresh. Each
 * server tick aiStep swaps legacy entities for wanderers, runs a float-up phase, refreshes speed
 * and jump effects, and then runs healing, unsticking, shield and block-mining helpers in that
 * order. The goal selector chooses among fleeing, melee, bow and stalking goals. Melee and bow are
 * gated by the held weapon or the ranged flag plus shouldEngageTarget, whose random rolls make the
 * mob switch between closing in and hanging back. The subclasses only fix the rank through
 * instanceof checks.
 */
package com.midanor.entity;

import com.midanor.CosmicEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import java.util.EnumSet;

public class Cosmonaut extends Monster implements RangedAttackMob {
    /**
     * Keys into getPersistentData(); the grade, ranged and divine flags are written through the
     * setters below, and the mining and emerging keys are read and cleared inside aiStep and its
     * helpers. Other per-mob counters use inline literal keys.
     */
    private static final String ARMOR_GRADE = "cosmonaut_armor_grade";
    private static final String RANGED = "cosmonaut_ranged";
    private static final String DIVINE_ARMED = "cosmonaut_divine_armed";
    private static final String MINE_TICKS = "cosmonaut_mine_ticks";
    private static final String MINE_POS = "cosmonaut_mine_pos";
    private static final String PROBE_EMERGING = "cosmonaut_probe_emerging";
    private static final String PROBE_EMERGE_TICKS = "cosmonaut_probe_emerge_ticks";

    /**
     * Ten experience on death. Persistence is set here and isPersistenceRequired also returns true
     * unconditionally, so the mob does not despawn naturally.
     */
    protected Cosmonaut(EntityType<? extends Cosmonaut> type, Level level) {
        super(type, level);
        this.xpReward = 10;
        this.setPersistenceRequired();
    }

    /**
     * Base stats before equipment. At the default 42 max health, the 20% and 25% thresholds used
     * below fall at 8.4 and 10.5 health.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 42.0)
                .add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.15)
                .add(Attributes.ARMOR, 0.0);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, @Nullable SpawnGroupData groupData) {
        // The vanilla spawn setup runs first, and the CosmicEnchantments setup runs only when the
        // accessor is an actual ServerLevel, so spawns through other accessor types skip it.
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, groupData);
        if (level instanceof ServerLevel server) {
            CosmicEnchantments.initializeCosmonaut(this, server);
        }
        return data;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new CosmonautEscapeGoal(this));
        this.goalSelector.addGoal(2, new CosmonautMeleeGoal(this, 1.0, true));
        this.goalSelector.addGoal(3, new CosmonautRangedGoal(this, 1.0, 24, 22.0F));
        this.goalSelector.addGoal(4, new CosmonautStalkGoal(this));
        this.goalSelector.addGoal(5, new ShieldGoal(this));
        this.goalSelector.addGoal(7, new RandomSwimmingGoal(this, 1.0, 40));
        this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 18.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public boolean isSensitiveToWater() {
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    @Override
    public boolean isPersistenceRequired() {
        return true;
    }

    public void setArmorGrade(int grade) {
        this.getPersistentData().putInt(ARMOR_GRADE, grade);
    }

    /**
     * A missing key reads as 0 and negative values are clamped to 0, so grade 0 means no rank.
     */
    public int getArmorGrade() {
        return Math.max(0, this.getPersistentData().getIntOr(ARMOR_GRADE, 0));
    }

    /**
     * Rank comes from either the subclass or the stored grade, so a plain Cosmonaut with grade 1,
     * 2 or 3 behaves like the matching subclass, and one with grade 0 matches no rank.
     */
    public boolean isWanderer() {
        return this instanceof CosmonautWanderer || this.getArmorGrade() == 1;
    }

    public boolean isOfficer() {
        return this instanceof CosmonautOfficer || this.getArmorGrade() == 2;
    }

    public boolean isCaptain() {
        return this instanceof CosmonautCaptain || this.getArmorGrade() == 3;
    }

    public void setRangedCombat(boolean ranged) {
        this.getPersistentData().putBoolean(RANGED, ranged);
    }

    /**
     * Defaults to false, so a mob never flagged as ranged never passes the bow goal's check.
     */
    public boolean isRangedCombat() {
        return this.getPersistentData().getBooleanOr(RANGED, false);
    }

    public void armDivine() {
        this.getPersistentData().putBoolean(DIVINE_ARMED, true);
    }

    public boolean isDivineArmed() {
        return this.getPersistentData().getBooleanOr(DIVINE_ARMED, false);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Everything below changes state or spawns entities, so it is done on the server only.
        if (this.level().isClientSide()) {
            return;
        }
        // Legacy entities are swapped out for a wanderer at the same spot
        if (this.getType() == ModEntities.COSMONAUT_LEGACY.get() && this.level() instanceof ServerLevel server) {
            // Only position and rotation are carried over to the replacement, and the legacy
            // entity is discarded even when create returns null.
            CosmonautWanderer replacement = ModEntities.COSMONAUT_WANDERER.get()
                    .create(server, e -> {}, this.blockPosition(), EntitySpawnReason.COMMAND, false, false);
            if (replacement != null) {
                replacement.setPos(this.getX(), this.getY(), this.getZ());
                replacement.setYRot(this.getYRot());
                replacement.setXRot(this.getXRot());
                replacement.setYHeadRot(this.getYRot());
                server.addFreshEntity(replacement);
            }
            this.discard();
            return;
        }
        int emergeTicks = this.getPersistentData().getIntOr(PROBE_EMERGE_TICKS, 0);
        // Float upwards without gravity while emerging, then return to normal
        if (this.getPersistentData().getBooleanOr(PROBE_EMERGING, false)) {
            this.setNoGravity(true);
            Vec3 v = this.getDeltaMovement();
            // Ticks 0 to 11 lift at 0.085 and later ticks at 0.035, with horizontal speed cut by
            // 15% each tick. The tick that reads 24 still lifts, then clears the flag and counter
            // and restores gravity, so the phase lasts 25 ticks.
            double lift = emergeTicks < 12 ? 0.085 : 0.035;
            this.setDeltaMovement(v.x * 0.85, lift, v.z * 0.85);
            this.getPersistentData().putInt(PROBE_EMERGE_TICKS, emergeTicks + 1);
            if (emergeTicks >= 24) {
                this.getPersistentData().putBoolean(PROBE_EMERGING, false);
                this.getPersistentData().remove(PROBE_EMERGE_TICKS);
                this.setNoGravity(false);
            }
            // Puffs of particles under the feet every third tick while rising.
            if (this.level() instanceof ServerLevel server && this.tickCount % 3 == 0) {
                server.sendParticles(ParticleTypes.POOF, this.getX(), this.getY() - 0.05, this.getZ(), 2, 0.22, 0.03, 0.22, 0.0);
            }
        }
        // A gears level of n on the boots gives Speed amplifier n-1, i.e. Speed n. The 25-tick
        // effect is renewed every 20 ticks, so it never lapses between renewals.
        int gears = CosmicEnchantments.getLevel(this.getItemBySlot(EquipmentSlot.FEET), "gears");
        if (gears > 0 && this.tickCount % 20 == 0) {
            this.addEffect(new MobEffectInstance(MobEffects.SPEED, 25, gears - 1, true, false, false));
        }
        if (this.tickCount % 20 == 0) {
            // The amplifier is rolled once as 2 or 3 (Jump Boost III or IV) and stored, so it
            // stays fixed for this mob; -1 marks it as not yet rolled.
            int jumpAmplifier = this.getPersistentData().getIntOr("cosmonaut_jump_amp", -1);
            if (jumpAmplifier < 0) {
                jumpAmplifier = this.getRandom().nextBoolean() ? 2 : 3;
                this.getPersistentData().putInt("cosmonaut_jump_amp", jumpAmplifier);
            }
            this.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 25, jumpAmplifier, true, false, false));
        }
        // Wanderers drop a player farther than 9 blocks unless that player last hurt them, and
        // every 10 ticks pick up any player within 8 blocks. A player between 8 and 9 blocks away
        // keeps whatever state it had, so the two rules cannot flip-flop.
        if (this.isWanderer() && this.getTarget() instanceof Player target && (target.isAlive() && this.getLastHurtByMob() != target && this.distanceTo(target) > 9.0)) {
            this.setTarget(null);
        }
        if (this.isWanderer() && this.getTarget() == null && this.tickCount % 10 == 0) {
            Player nearby = this.level().getNearestPlayer(this, 8.0);
            if (nearby != null && nearby.isAlive()) {
                this.setTarget(nearby);
            }
        }
        if (this.isOfficer() || this.isCaptain()) {
            this.tryUseHealingPotion();
        }
        if (this.getTarget() != null) {
            this.tryRecoverFromObstacle();
        }
        if (this.isMeleeLoadout()) {
            this.maybeUseShield();
        }
        if (this.tickCount % 8 == 0) {
            this.tryMineBlockingBlock();
        }
    }

    /**
     * Below a quarter of max health, throws a Strong Healing splash potion horizontally away from
     * the target (or behind its own facing without one), slightly downward, then paths 8 blocks
     * further that way. Charges start at 4 when the key is absent and drop by one per throw, with
     * a 50-tick game-time cooldown between throws. Max health is floored at 1 to keep the ratio
     * finite.
     */
    private void tryUseHealingPotion() {
        float hp = this.getHealth() / Math.max(1.0F, this.getMaxHealth());
        if (hp >= 0.25F) {
            return;
        }
        int charges = this.getPersistentData().getIntOr("cosmonaut_healing_charges", this.isCaptain() || this.isOfficer() ? 4 : 0);
        long cooldown = this.getPersistentData().getLongOr("cosmonaut_potion_cooldown", 0L);
        if (charges <= 0 || this.level().getGameTime() < cooldown || !(this.level() instanceof ServerLevel server)) {
            return;
        }
        ItemStack potion = PotionContents.createItemStack(Items.SPLASH_POTION, Potions.STRONG_HEALING);
        ThrownSplashPotion thrown = new ThrownSplashPotion(server, this, potion);
        LivingEntity target = this.getTarget();
        Vec3 away = target != null ? this.position().subtract(target.position()) : this.getLookAngle().scale(-1.0);
        // Floored at 0.001 so a target directly above or below gives a near-zero direction instead
        // of a division by zero.
        double len = Math.max(0.001, Math.hypot(away.x, away.z));
        thrown.shoot(away.x / len, -0.2, away.z / len, 0.65F, 1.0F);
        server.addFreshEntity(thrown);
        this.getPersistentData().putInt("cosmonaut_healing_charges", charges - 1);
        this.getPersistentData().putLong("cosmonaut_potion_cooldown", this.level().getGameTime() + 50L);
        if (target != null) {
            this.getNavigation().moveTo(this.getX() + away.x / len * 8.0, this.getY(), this.getZ() + away.z / len * 8.0, 1.0);
        }
        this.playSound(SoundEvents.SPLASH_POTION_THROW, 0.9F, 1.0F);
    }

    /**
     * Rolls fresh random numbers on every call. Officers and captains always engage a living
     * player; others refuse below 20% health, always answer whoever last hurt them or any player
     * within 3.4 blocks, and otherwise roll 8% when the player looks away (look dot under 0.35,
     * roughly beyond 70 degrees off the mob) or 0.8% when the player is looking at them.
     */
    public boolean shouldEngageTarget(Player target) {
        if (!target.isAlive()) return false;
        if (this.isOfficer() || this.isCaptain()) return true;
        if (this.getHealth() / Math.max(1.0F, this.getMaxHealth()) < 0.20) return false;
        if (this.getLastHurtByMob() == target) return true;
        double distance = this.distanceTo(target);
        if (distance <= 3.4) return true;
        Vec3 toMob = this.position().subtract(target.getEyePosition()).normalize();
        double lookingDot = target.getLookAngle().dot(toMob);
        if (lookingDot < 0.35) return this.getRandom().nextFloat() < 0.08F;
        return this.getRandom().nextFloat() < 0.008F;
    }

    /**
     * The melee goal, the shield goal and the shield roll all require this sword-or-axe check.
     */
    private boolean isMeleeLoadout() {
        return this.getMainHandItem().is(ItemTags.SWORDS) || this.getMainHandItem().is(ItemTags.AXES);
    }

    private void maybeUseShield() {
        // A raise lasts 20 ticks, whether the goal or the roll below started it.
        if (this.isUsingItem() && this.getTicksUsingItem() >= 20) {
            this.stopUsingItem();
        }
        if (!this.getItemBySlot(EquipmentSlot.OFFHAND).is(Items.SHIELD) || this.isUsingItem()) {
            return;
        }
        if (!(this.getTarget() instanceof Player target) || !target.isAlive() || this.distanceTo(target) > 5.0) {
            return;
        }
        // Rolled every server tick while a living player target is within 5 blocks, so the shield
        // goes up after about 12 ticks on average.
        if (this.getRandom().nextFloat() < 0.08F) this.startUsingItem(InteractionHand.OFF_HAND);
    }

    /**
     * Counts calls where the mob wants to move but has covered under 0.02 blocks horizontally
     * since the previous call; progress subtracts 4, and a wall collision adds 2 on top. Reaching
     * 40 triggers recovery and resets the count. Example: pushing against a wall gains 3 per tick
     * and reaches 40 after 14 ticks.
     */
    private void tryRecoverFromObstacle() {
        if (this.getTarget() == null) {
            return;
        }
        int stuck = this.getPersistentData().getIntOr("cosmonaut_stuck_ticks", 0);
        // With no stored position the current one is used, so the first call always measures zero
        // movement.
        double lastX = this.getPersistentData().getDoubleOr("cosmonaut_last_x", this.getX());
        double lastZ = this.getPersistentData().getDoubleOr("cosmonaut_last_z", this.getZ());
        double moved = Math.hypot(this.getX() - lastX, this.getZ() - lastZ);
        // Wanting to move means a path is in progress or the target is more than 3.5 blocks away.
        boolean tryingToMove = this.getNavigation().isInProgress() || this.distanceTo(this.getTarget()) > 3.5;
        if (tryingToMove && moved < 0.02) {
            stuck++;
        }
        else {
            stuck = Math.max(0, stuck - 4);
        }
        if (this.horizontalCollision) {
            stuck += 2;
        }
        this.getPersistentData().putDouble("cosmonaut_last_x", this.getX());
        this.getPersistentData().putDouble("cosmonaut_last_z", this.getZ());
        this.getPersistentData().putInt("cosmonaut_stuck_ticks", stuck);
        if (stuck < 40) {
            return;
        }
        // A living player target gets a fresh path plus a jump; any other target gets a straight
        // upward shove of 0.62 with horizontal speed cut to a quarter.
        Player target = this.getTarget() instanceof Player player ? player : null;
        this.getNavigation().stop();
        if (target != null && target.isAlive()) {
            this.getNavigation().moveTo(target, 1.0);
            this.jumpFromGround();
        }
        else {
            this.setDeltaMovement(this.getDeltaMovement().x * 0.25, 0.62, this.getDeltaMovement().z * 0.25);
        }
        this.getPersistentData().putInt("cosmonaut_stuck_ticks", 0);
    }

    /**
     * Acts only while chasing a target and blocked horizontally, on the foot-level block in the
     * facing direction. The same position must pass 18 checks, run every 8 ticks so about 144
     * ticks, before it is broken with drops. Checks that return early leave the count untouched,
     * so the 18 need not be consecutive.
     */
    private void tryMineBlockingBlock() {
        if (!(this.level() instanceof ServerLevel server) || this.getTarget() == null || !this.horizontalCollision) {
            return;
        }
        BlockPos ahead = this.blockPosition().relative(this.getDirection());
        if (!canCosmonautMine(server, ahead)) {
            return;
        }
        String previous = this.getPersistentData().getStringOr(MINE_POS, "");
        // The position is kept as the string form of the packed long, and aiming at a different
        // block restarts the count at 1.
        String current = Long.toString(ahead.asLong());
        int ticks = this.getPersistentData().getIntOr(MINE_TICKS, 0);
        if (!current.equals(previous)) {
            ticks = 0;
        }
        ticks++;
        this.getPersistentData().putString(MINE_POS, current);
        this.getPersistentData().putInt(MINE_TICKS, ticks);
        if (ticks >= 18) {
            server.destroyBlock(ahead, true, this);
            // Only the count is reset, so a block that reappears at the same spot starts again
            // from zero.
            this.getPersistentData().putInt(MINE_TICKS, 0);
        }
    }

    /**
     * Mineable means not air, hardness from 0 to 3 inclusive (negative hardness marks unbreakable
     * blocks), and tagged for pickaxe or axe; stone at 1.5 qualifies, obsidian at 50 does not.
     */
    private static boolean canCosmonautMine(ServerLevel server, BlockPos pos) {
        BlockState state = server.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(server, pos) < 0.0F || state.getDestroySpeed(server, pos) > 3.0F) {
            return false;
        }
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_AXE);
    }

    /**
     * Called by the bow goal with the draw power and does nothing unless a bow is held. Aims at
     * one third of the target's height, raised by 0.2 per block of horizontal distance to arc, at
     * speed 1.6 with inaccuracy 5. Example: a target 20 blocks away adds 4 to the vertical aim. A
     * draw of 0.9 or more gives a critical arrow.
     */
    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        if (!(this.level() instanceof ServerLevel server) || !this.getMainHandItem().is(Items.BOW)) {
            return;
        }
        ItemStack projectileStack = new ItemStack(Items.ARROW);
        AbstractArrow arrow = ProjectileUtil.getMobArrow(this, projectileStack, power, ItemStack.EMPTY);
        double dx = target.getX() - this.getX();
        double dy = target.getY(0.3333333333333333) - arrow.getY();
        double dz = target.getZ() - this.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        arrow.shoot(dx, dy + horizontal * 0.2, dz, 1.6F, 5.0F);
        arrow.setCritArrow(power >= 0.9F);
        server.addFreshEntity(arrow);
        this.playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 0.9F + this.getRandom().nextFloat() * 0.2F);
    }

    /**
     * Starts only with a melee weapon, a player target and a passing shouldEngageTarget roll. Once
     * started it keeps going without rerolling, stopping only when the weapon is gone or health
     * falls below 20%.
     */
    private static final class CosmonautMeleeGoal extends MeleeAttackGoal {
        private final Cosmonaut cosmonaut;

        private CosmonautMeleeGoal(Cosmonaut mob, double speed, boolean unseen) {
            super(mob, speed, unseen);
            this.cosmonaut = mob;
        }

        @Override
        public boolean canUse() {
            return this.cosmonaut.isMeleeLoadout()
                    && this.cosmonaut.getTarget() instanceof Player player
                    && this.cosmonaut.shouldEngageTarget(player)
                    && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return this.cosmonaut.isMeleeLoadout()
                    && this.cosmonaut.getHealth() / this.cosmonaut.getMaxHealth() >= 0.20
                    && super.canContinueToUse();
        }

        @Override
        protected boolean canPerformAttack(LivingEntity target) {
            // 7.0225 is 2.65 squared, so hits land within 2.65 blocks.
            return this.cosmonaut.distanceToSqr(target) <= 7.0225;
        }
    }

    /**
     * Same gating as melee but on the ranged flag, with a 24-tick attack interval and a 22-block
     * radius; performRangedAttack still requires a bow in hand.
     */
    private static final class CosmonautRangedGoal extends RangedBowAttackGoal<Cosmonaut> {
        private final Cosmonaut cosmonaut;

        private CosmonautRangedGoal(Cosmonaut mob, double speed, int attackInterval, float attackRadius) {
            super(mob, speed, attackInterval, attackRadius);
            this.cosmonaut = mob;
        }

        @Override
        public boolean canUse() {
            return this.cosmonaut.isRangedCombat()
                    && this.cosmonaut.getTarget() instanceof Player player
                    && this.cosmonaut.shouldEngageTarget(player)
                    && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return this.cosmonaut.isRangedCombat()
                    && this.cosmonaut.getHealth() / Math.max(1.0F, this.cosmonaut.getMaxHealth()) >= 0.20
                    && super.canContinueToUse();
        }
    }

    /**
     * Covers the case where a target exists but shouldEngageTarget says no. Holding MOVE and LOOK
     * at priority 4 keeps the wandering goals idle, and a later passing roll lets melee or bow at
     * priorities 2 and 3 take over.
     */
    private static final class CosmonautStalkGoal extends Goal {
        private final Cosmonaut mob;

        private CosmonautStalkGoal(Cosmonaut mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // The rolls in shouldEngageTarget mean each check can flip between stalking and
            // attacking. While stalking, the mob only watches its target and does not
            // move.
            return this.mob.getTarget() instanceof Player player
                    && player.isAlive()
                    && !this.mob.shouldEngageTarget(player)
                    && this.mob.getHealth() / Math.max(1.0F, this.mob.getMaxHealth()) >= 0.20;
        }

        @Override
        public boolean canContinueToUse() {
            return this.mob.getTarget() instanceof Player player
                    && player.isAlive()
                    && !this.mob.shouldEngageTarget(player)
                    && this.mob.getHealth() / Math.max(1.0F, this.mob.getMaxHealth()) >= 0.20;
        }

        @Override
        public void tick() {
            if (this.mob.getTarget() instanceof Player player) {
                this.mob.lookAt(player, 35.0F, 35.0F);
            }
        }
    }

    /**
     * Only wanderers below 25% health flee, and at priority 1 this pre-empts every combat goal.
     * Each tick it repaths to a point 16 blocks directly away from the player, so the direction of
     * flight follows the player's movement.
     */
    private static final class CosmonautEscapeGoal extends Goal {
        private final Cosmonaut mob;

        private CosmonautEscapeGoal(Cosmonaut mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            return this.mob.isWanderer()
                    && this.mob.getTarget() instanceof Player player
                    && player.isAlive()
                    && this.mob.getHealth() / Math.max(1.0F, this.mob.getMaxHealth()) < 0.25;
        }

        @Override
        public boolean canContinueToUse() {
            return this.mob.isWanderer()
                    && this.mob.getTarget() instanceof Player player
                    && player.isAlive()
                    && this.mob.getHealth() / Math.max(1.0F, this.mob.getMaxHealth()) < 0.25;
        }

        @Override
        public void tick() {
            if (!(this.mob.getTarget() instanceof Player player)) return;
            Vec3 away = this.mob.position().subtract(player.position());
            double len = Math.max(0.001, Math.hypot(away.x, away.z));
            this.mob.getNavigation().moveTo(
                    this.mob.getX() + away.x / len * 16.0,
                    this.mob.getY(),
                    this.mob.getZ() + away.z / len * 16.0,
                    1.0);
            this.mob.lookAt(player, 25.0F, 25.0F);
        }
    }

    /**
     * Sets no flags, so it runs alongside movement and look goals. An 18% roll per start check
     * raises the shield, which stays up until item use ends; maybeUseShield ends it after 20
     * ticks.
     */
    private static final class ShieldGoal extends Goal {
        private final Cosmonaut mob;

        private ShieldGoal(Cosmonaut mob) {
            this.mob = mob;
        }

        @Override
        public boolean canUse() {
            return this.mob.isMeleeLoadout()
                    && this.mob.getTarget() instanceof Player target
                    && target.isAlive()
                    && this.mob.getItemBySlot(EquipmentSlot.OFFHAND).is(Items.SHIELD)
                    && this.mob.distanceTo(target) < 5.0
                    && !this.mob.isUsingItem()
                    && this.mob.getRandom().nextFloat() < 0.18F;
        }

        @Override
        public void start() {
            this.mob.startUsingItem(InteractionHand.OFF_HAND);
        }

        @Override
        public boolean canContinueToUse() {
            return this.mob.isUsingItem() && this.mob.getUseItemRemainingTicks() > 0;
        }
    }
}
