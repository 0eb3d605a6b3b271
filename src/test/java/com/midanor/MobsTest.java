/*
 * Drives the mod's mobs in the shared test world and checks what they do. Each test first calls
 * TestWorld.reset(), which clears entities and returns the player at the origin. It then spawns
 * mobs with at(), advances the server with tick(), and reads equipment, effects, targets,
 * positions and persistent-data keys. Where an outcome is random, a bounded loop respawns or keeps
 * ticking until the wanted state appears, and the assert after the loop then checks it.
 */
package com.midanor;

import static org.junit.jupiter.api.Assertions.*;

import com.midanor.entity.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class MobsTest {
    /**
     * EntityType.spawn only takes a block position, so the exact coordinates are set afterwards.
     * Tests rely on them, such as x=3.1 for melee reach and the legacy replacement keeping its
     * position.
     */
    static <T extends Entity> T at(EntityType<T> type, double x, double y, double z) {
        T e = type.spawn(TestWorld.level(), BlockPos.containing(x, y, z), EntitySpawnReason.SPAWN_ITEM_USE);
        e.setPos(x, y, z);
        return e;
    }

    /**
     * Each step runs one full server tick, so n counts game ticks, at 20 per second.
     */
    static void tick(int n) {
        for (int i = 0; i < n; i++) Main.server.tickServer();
    }

    static <T extends Entity> List<T> all(Class<T> c) {
        // Searches the origin block grown by 1000 in every direction. That covers every spot the
        // tests use, out to x=300.5 and z=90.5.
        return TestWorld.level().getEntitiesOfClass(c, new AABB(new BlockPos(0, 0, 0)).inflate(1000));
    }

    static int gears(Cosmonaut c) {
        // Reads from whatever is in the feet slot, so swapping the boots, as done for plain below,
        // changes the result.
        return CosmicEnchantments.getLevel(c.getItemBySlot(EquipmentSlot.FEET), "gears");
    }

    static int mode(CosmicProbe p) {
        // -1 means no mode has been stored yet, which keeps it apart from mode 0, the value an
        // exploring probe records.
        return p.getPersistentData().getIntOr("cosmic_probe_mode", -1);
    }

    /**
     * Ranged combat is set from the main-hand item: a bow means ranged, anything else means melee.
     * AIR in both hands gives an unarmed melee cosmonaut. Returns the same cosmonaut so it can be
     * chained.
     */
    static Cosmonaut armed(Cosmonaut c, Item main, Item off) {
        c.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(main));
        c.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(off));
        c.setRangedCombat(main == Items.BOW);
        return c;
    }

    @Test
    void loadoutsByRankGearsSpeedJumpBoostAndLegacyReplacement() throws Exception {
        TestWorld.reset();
        // One tick after spawning, the legacy type must be gone and replaced by a single grade-1
        // wanderer at the same position.
        Cosmonaut legacy = at(ModEntities.COSMONAUT_LEGACY.get(), 20.5, 0, 0.5);
        tick(1);
        assertTrue(legacy.isRemoved());
        List<Cosmonaut> left = all(Cosmonaut.class);
        assertEquals(1, left.size());
        assertInstanceOf(CosmonautWanderer.class, left.get(0));
        assertEquals(legacy.position(), left.get(0).position());
        assertEquals(1, left.get(0).getArmorGrade());
        // Index g-1 maps grade to type and helmet: 1 is wanderer with iron, 2 is officer with
        // diamond, 3 is captain with netherite.
        List<EntityType<? extends Cosmonaut>> types = List.of(ModEntities.COSMONAUT_WANDERER.get(), ModEntities.COSMONAUT_OFFICER.get(), ModEntities.COSMONAUT_CAPTAIN.get());
        Item[] helmets = {Items.IRON_HELMET, Items.DIAMOND_HELMET, Items.NETHERITE_HELMET};
        for (int g = 1; g <= 3; g++) {
            Set<Boolean> bows = new HashSet<>();
            // 60 spawns per grade are enough for the random loadout to show both a bow and a sword
            // variant at grades 1 and 2. Grade 3 must show only one variant, because captains
            // carry the netherite sword.
            for (int i = 0; i < 60; i++) {
                Cosmonaut c = at(types.get(g - 1), 0.5, 0, 30.5);
                boolean bow = c.getMainHandItem().is(Items.BOW);
                assertEquals(g, c.getArmorGrade());
                assertTrue(c.getItemBySlot(EquipmentSlot.HEAD).is(helmets[g - 1]));
                assertEquals(bow, c.isRangedCombat());
                // The offhand holds a shield exactly when the main hand holds no bow.
                assertEquals(!bow, c.getOffhandItem().is(Items.SHIELD));
                assertEquals(g == 3, c.isDivineArmed());
                if (g == 3) assertTrue(c.getMainHandItem().is(Items.NETHERITE_SWORD) && CosmicEnchantments.getLevel(c.getMainHandItem(), "divine_immolation") > 0);
                assertTrue(gears(c) <= g);
                bows.add(bow);
                // Discarded so the next spawn at the same spot doesn't collide with it.
                c.discard();
            }
            assertEquals(g == 3 ? 1 : 2, bows.size());
        }
        Cosmonaut s = null;
        // Re-rolls captains, up to 100 times, until one comes with gears boots, discarding each
        // miss.
        for (int i = 0; i < 100 && (s == null || gears(s) == 0); i++) {
            if (s != null) s.discard();
            s = at(ModEntities.COSMONAUT_CAPTAIN.get(), 0.5, 0, 30.5);
        }
        // Its boots are swapped for plain netherite ones, so it has no gears and must get no
        // Speed.
        Cosmonaut plain = at(ModEntities.COSMONAUT_CAPTAIN.get(), 5.5, 0, 30.5);
        plain.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.NETHERITE_BOOTS));
        tick(20);
        // The Speed amplifier is gears minus one. For example, gears 2 gives amplifier 1, which is
        // Speed II.
        assertEquals(gears(s) - 1, s.getEffect(MobEffects.SPEED).getAmplifier());
        assertFalse(plain.hasEffect(MobEffects.SPEED));
        int jump = s.getEffect(MobEffects.JUMP_BOOST).getAmplifier();
        assertTrue(jump == 2 || jump == 3);
        // The chosen jump amplifier is also stored on the mob, so the stored value must match the
        // active effect.
        assertEquals(jump, s.getPersistentData().getIntOr("cosmonaut_jump_amp", -1));
    }

    @Test
    void meleeHitsAndRaisesShieldBowShootsArrows() throws Exception {
        ServerPlayer p = TestWorld.reset();
        // Spawned 2.6 blocks from the player at x=0.5, which is within melee reach, so a single
        // tick is enough to land a hit.
        Cosmonaut m = armed(at(ModEntities.COSMONAUT_OFFICER.get(), 3.1, 0, 0.5), Items.DIAMOND_SWORD, Items.SHIELD);
        tick(1);
        assertTrue(p.getHealth() < p.getMaxHealth());
        // Health is refilled every tick so the player survives up to 400 ticks of attacks while
        // the test waits for the shield to go up.
        for (int i = 0; i < 400 && !m.isUsingItem(); i++) {
            p.setHealth(p.getMaxHealth());
            tick(1);
        }
        assertTrue(m.isUsingItem());
        // The raised shield must come down again within 100 ticks.
        for (int i = 0; i < 100 && m.isUsingItem(); i++) tick(1);
        assertFalse(m.isUsingItem());
        m.discard();
        p.setHealth(p.getMaxHealth());
        // A bowman 15 blocks away must have an arrow in the world after one tick, and must land a
        // hit within 200 ticks.
        armed(at(ModEntities.COSMONAUT_OFFICER.get(), 15.5, 0, 0.5), Items.BOW, Items.AIR);
        tick(1);
        assertFalse(all(AbstractArrow.class).isEmpty());
        for (int i = 0; i < 200 && p.getHealth() == p.getMaxHealth(); i++) tick(1);
        assertTrue(p.getHealth() < p.getMaxHealth());
    }

    @Test
    void lowHealthOfficersThrowHealingWanderersFleeAndDropFarTargets() throws Exception {
        ServerPlayer p = TestWorld.reset();
        Cosmonaut o = armed(at(ModEntities.COSMONAUT_OFFICER.get(), 0.5, 0, 12.5), Items.AIR, Items.AIR);
        Cosmonaut w = armed(at(ModEntities.COSMONAUT_WANDERER.get(), 12.5, 0, 0.5), Items.AIR, Items.AIR);
        tick(1);
        // After one tick the officer targets the player, while the wanderer at the same 12-block
        // distance targets nothing.
        assertEquals(p, o.getTarget());
        assertNull(w.getTarget());
        // Brought 5 blocks from the player, so that at low health its flight away from the player
        // shows as a rise in x.
        w.setPos(5.5, 0, 0.5);
        // A stroll could take it out of the splash.
        o.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0);
        o.setHealth(5);
        w.setHealth(5);
        // Between 20% and 25% health a wanderer runs instead of fighting back.
        Cosmonaut f = armed(at(ModEntities.COSMONAUT_WANDERER.get(), -1.5, 0, 0.5), Items.IRON_SWORD, Items.AIR);
        f.setHealth(10);
        tick(1);
        // Kept as a set because a potion is seen on several ticks but counted once. Potions vanish
        // on impact, so only a running union counts every throw.
        Set<Entity> thrown = new HashSet<>(all(ThrownSplashPotion.class));
        assertEquals(1, thrown.size());
        // One throw leaves 3 charges, so an officer starts with 4.
        assertEquals(3, o.getPersistentData().getIntOr("cosmonaut_healing_charges", -1));
        tick(10);
        assertTrue(o.getHealth() > 5);
        assertTrue(w.getX() > 6.8);
        // Although f holds a sword 2 blocks from the player, it must have run past x=-2.8 without
        // hurting them.
        assertTrue(f.getX() < -2.8 && p.getHealth() == p.getMaxHealth());
        // Health is forced back to 5 every tick to keep the officer wanting to heal. No second
        // potion may appear by tick 20, so throws are spaced out. Over 300 ticks exactly 4 are
        // thrown, the first plus 3 more, after which the charges stay at 0.
        for (int i = 0; i < 300; i++) {
            o.setHealth(5);
            w.setHealth(5);
            tick(1);
            thrown.addAll(all(ThrownSplashPotion.class));
            if (i == 20) assertEquals(1, thrown.size());
        }
        assertEquals(4, thrown.size());
        assertEquals(0, o.getPersistentData().getIntOr("cosmonaut_healing_charges", -1));
    }

    @Test
    void blockedCosmonautHopsWhenStuckAndMinesTheBlockAhead() throws Exception {
        TestWorld.reset();
        ServerLevel l = TestWorld.level();
        // The wall at x=4 sits between the cosmonaut at x=5.5 and the player at x=0.5.
        BlockPos wall = new BlockPos(4, 0, 0), roof = new BlockPos(5, 2, 0);
        l.setBlockAndUpdate(wall, Blocks.STONE.defaultBlockState());
        // The roof keeps it from jumping over the wall.
        l.setBlockAndUpdate(roof, Blocks.STONE.defaultBlockState());
        Cosmonaut c = armed(at(ModEntities.COSMONAUT_OFFICER.get(), 5.5, 0, 0.5), Items.IRON_SWORD, Items.AIR);
        int hops = 0, last = 0;
        // Runs until the wall block is gone, or for at most 400 ticks.
        for (int i = 0; i < 400 && !l.getBlockState(wall).isAir(); i++) {
            tick(1);
            int s = c.getPersistentData().getIntOr("cosmonaut_stuck_ticks", 0);
            // A hop is counted when the stuck counter was at least 37 on the previous tick and is
            // now 0, while upward velocity is at least 0.42, the vanilla jump speed. In other
            // words, the reset came with a jump.
            if (last >= 37 && s == 0 && c.getDeltaMovement().y >= 0.42) hops++;
            last = s;
        }
        // reset() does not restore blocks, so both are removed before the asserts. mined is read
        // first because removing the wall turns it to air regardless.
        l.removeBlock(roof, false);
        boolean mined = l.getBlockState(wall).isAir();
        l.removeBlock(wall, false);
        assertTrue(mined);
        assertTrue(hops > 0);
    }

    @Test
    void probeExploresAloneTeleportsWhenStuckAndExpiresUnprovoked() throws Exception {
        TestWorld.reset();
        // About 300 blocks from the player, the probe must pick mode 0, exploring alone, and move
        // over a block within 20 ticks.
        CosmicProbe e = at(ModEntities.COSMIC_PROBE.get(), 300.5, 5, 0.5);
        tick(1);
        assertEquals(0, mode(e));
        tick(20);
        assertTrue(Math.hypot(e.getX() - 300.5, e.getZ() - 0.5) > 1);
        // Starts with the stuck counter at 99 and a destination near x=400, about 100 blocks off.
        // One tick later it must have moved 9 to 26 blocks: more than a step, less than the full
        // way.
        CosmicProbe s = at(ModEntities.COSMIC_PROBE.get(), 300.5, 5, 40.5);
        s.getPersistentData().putInt("cosmic_probe_stuck_ticks", 99);
        s.getPersistentData().putDouble("cosmic_probe_dest_x", 400);
        tick(1);
        double moved = Math.hypot(s.getX() - 300.5, s.getZ() - 40.5);
        assertTrue(moved > 9 && moved < 26);
        CosmicProbe a = at(ModEntities.COSMIC_PROBE.get(), 300.5, 5, 80.5);
        // A stored age of 2399 is just short of its lifetime: the next tick keeps the probe and
        // the one after removes it.
        a.getPersistentData().putInt("cosmic_probe_age_ticks", 2399);
        tick(1);
        assertFalse(a.isRemoved());
        tick(1);
        assertTrue(a.isRemoved());
    }

    @Test
    void probeObservesHidesWhenWatchedAndFleesWhenProvoked() throws Exception {
        ServerPlayer p = TestWorld.reset();
        // Yaw 180 faces -z, away from the probes spawned at z=30.5.
        p.setYRot(180);
        CosmicProbe o = null;
        CompoundTag d = null;
        // Respawns probes, up to 300 times, until 10 of them have chosen mode 1. Each of those
        // must have a destination between 17.2 and 52.8 blocks from the player.
        for (int i = 0, seen = 0; i < 300 && seen < 10; i++) {
            if (o != null) o.discard();
            o = at(ModEntities.COSMIC_PROBE.get(), 0.5, 1, 30.5);
            tick(1);
            d = o.getPersistentData();
            double ring = Math.hypot(d.getDoubleOr("cosmic_probe_dest_x", 0) - 0.5, d.getDoubleOr("cosmic_probe_dest_z", 0) - 0.5);
            if (mode(o) != 1) continue;
            seen++;
            assertTrue(ring > 17.2 && ring < 52.8);
        }
        assertEquals(1, mode(o));
        // Yaw 0 faces +z, toward the probe. Within 6 ticks it must switch to mode 2 and then move
        // away.
        p.setYRot(0);
        tick(6);
        assertEquals(2, mode(o));
        double d0 = o.distanceTo(p);
        tick(20);
        assertTrue(o.distanceTo(p) > d0);
        // Once provoked, an age of 5000, far past the unprovoked lifetime, no longer removes it.
        // Only being moved 90 blocks from the player does.
        o.provoke(p);
        d.putInt("cosmic_probe_age_ticks", 5000);
        tick(1);
        assertFalse(o.isRemoved());
        o.setPos(0.5, 1, 90.5);
        tick(1);
        assertTrue(o.isRemoved());
        CosmicProbe g = at(ModEntities.COSMIC_PROBE.get(), 0.5, 1, -10.5);
        // Provoked 11 blocks away, it must flee beyond 16 blocks within 10 ticks.
        g.provoke(p);
        tick(10);
        assertTrue(g.distanceTo(p) > 16);
        // The player's death must remove the provoked probe. Health is restored before the assert
        // so later tests still get a living player.
        p.setHealth(0);
        tick(1);
        p.setHealth(p.getMaxHealth());
        assertTrue(g.isRemoved());
    }
}
