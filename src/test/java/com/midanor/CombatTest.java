/*
 * Tests combat enchants from start to end. A player with enchanted gear hits spawned zombies or is
 * hit by them, and the test checks health, effects, sounds, chat and the combat text the client
 * draws. en writes enchant levels straight into custom data under cosmic_enchants, with no books
 * or chance rolls. zombie spawns at (0,0,z) so each zombie's distance is fixed, and texts and said
 * read the client's drawn text and chat. The soul-mode test depends on call order: the far zombie
 * is hit once before the gem is used and once after.
 */
package com.midanor;

import static org.junit.jupiter.api.Assertions.*;

import com.midanor.client.CombatTextClient;
import com.midanor.client.DivineImmolationSound;
import com.midanor.entity.CosmicProbe;
import com.midanor.entity.ModEntities;
import com.midanor.item.ModItems;
import com.midanor.item.SoulGemItem;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class CombatTest {
    // Levels past the cap, written as the mod stores them, so every chance is >= 1.
    static ItemStack en(Item item, String id, int lvl, Object... more) {
        ItemStack s = new ItemStack(item);
        CustomData.update(DataComponents.CUSTOM_DATA, s, t -> {
            CompoundTag l = new CompoundTag();
            l.putInt(id, lvl);
            // more holds alternating id and level pairs, read two at a time, with each id cast to
            // String and each level to Integer.
            for (int i = 0; i < more.length; i += 2) l.putInt((String) more[i], (Integer) more[i + 1]);
            t.put("cosmic_enchants", l);
        });
        return s;
    }

    static Zombie zombie(int z) {
        return EntityType.ZOMBIE.spawn(TestWorld.level(), new BlockPos(0, 0, z), EntitySpawnReason.MOB_SUMMONED);
    }

    static List<String> texts(Minecraft mc) {
        // Renders one client frame and keeps the text of each draw call, which is where combat
        // text appears.
        return mc.renderFrame().draws.stream().map(d -> d.text()).toList();
    }

    static boolean said(String s) {
        // True only when some chat message the client player received equals s exactly.
        return Minecraft.getInstance().player.chat.stream().map(Component::getString).anyMatch(s::equals);
    }

    @Test
    void weaponEnchantsChangeHitsAndReachCombatTextWhichGToggles() throws Exception {
        ServerPlayer p = TestWorld.reset();
        Minecraft mc = Minecraft.getInstance();
        p.getInventory().setItem(0, en(Items.DIAMOND_SWORD, "rage", 3, "deathbringer", 20, "lifesteal", 10, "ice_aspect", 10, "silence", 20));
        p.setHealth(5);
        Zombie z = zombie(3);
        // The first hit leaves the zombie at 17. The second leaves it at 13, heals the player from
        // 5 to 20, slows the zombie and reports "x2 Hit" in chat.
        p.attack(z);
        assertEquals(17, z.getHealth(), 1e-4);
        p.attack(z);
        assertEquals(13, z.getHealth(), 1e-4);
        assertEquals(20, p.getHealth(), 1e-4);
        assertTrue(z.hasEffect(MobEffects.SLOWNESS));
        assertTrue(said("x2 Hit"));
        // The combat text must include the +10 amount, the Ice Aspect and Silence labels, and a
        // rage stack count of 2.
        assertTrue(texts(mc).containsAll(List.of("+10", "Ice Aspect", "Silence", "Rage Stacks ", "2")), texts(mc).toString());
        // Giving the zombie a dodge chestplate does not stop the player's next hit: its health
        // still drops below 13.
        z.setItemSlot(EquipmentSlot.CHEST, en(Items.DIAMOND_CHESTPLATE, "dodge", 20));
        p.attack(z);
        assertTrue(z.getHealth() < 13);
        // Pressing the combat text key and ticking turns the text off, so a frame draws nothing; a
        // second press turns it on again.
        CombatTextClient.keyMapping().press();
        mc.tick();
        assertTrue(said("Combat Text: Disabled"));
        assertTrue(mc.renderFrame().draws.isEmpty());
        CombatTextClient.keyMapping().press();
        mc.tick();
        assertTrue(said("Combat Text: Enabled"));
        // After 80 client ticks the earlier texts have expired, so the frame is empty again.
        for (int i = 0; i < 80; i++) mc.tick();
        assertTrue(mc.renderFrame().draws.isEmpty());
    }

    @Test
    void dodgeCancelsHitAndProbeIsProvoked() throws Exception {
        ServerPlayer p = TestWorld.reset();
        ServerLevel level = TestWorld.level();
        p.setItemSlot(EquipmentSlot.CHEST, en(Items.DIAMOND_CHESTPLATE, "dodge", 20));
        // Chest dodge 20 makes the zombie's attack fail: doHurtTarget returns false, health stays
        // 20, the wind sound plays and "Dodged" appears in chat.
        assertFalse(zombie(2).doHurtTarget(level, p));
        assertEquals(20, p.getHealth(), 1e-4);
        assertTrue(level.playedSounds.contains(ModSounds.DODGE_WIND.get()));
        assertTrue(said("Dodged"));
        CosmicProbe probe = ModEntities.COSMIC_PROBE.get().spawn(level, new BlockPos(0, 0, 3), EntitySpawnReason.MOB_SUMMONED);
        // A new probe is unprovoked, and a hit from the player provokes it.
        assertFalse(probe.isProvoked());
        p.attack(probe);
        assertTrue(probe.isProvoked());
    }

    @Test
    void soulModePowersWrathAndImmolationUntilGemIsEmpty() throws Exception {
        ServerPlayer p = TestWorld.reset();
        ServerLevel level = TestWorld.level();
        Minecraft mc = Minecraft.getInstance();
        p.getInventory().setItem(0, en(Items.DIAMOND_SWORD, "divine_immolation", 2));
        ItemStack gem = SoulGemItem.create(2);
        p.getInventory().setItem(1, gem);
        p.setItemSlot(EquipmentSlot.LEGS, en(Items.DIAMOND_LEGGINGS, "natures_wrath", 10));
        Zombie near = zombie(2), far = zombie(5);
        // Before soul mode, divine immolation on the sword sets no fire and sends no particles.
        p.attack(far);
        assertEquals(0, far.getRemainingFireTicks());
        assertTrue(level.sentParticles.isEmpty());
        // Using the gem turns soul mode on; after a client tick the wielder's immolation sound
        // plays and loops.
        ModItems.SOUL_GEM.get().use(level, p, InteractionHand.MAIN_HAND);
        mc.tick();
        assertTrue(mc.getSoundManager().playing.stream().anyMatch(s -> s instanceof DivineImmolationSound d
                && d.sound == ModSounds.DIVINE_IMMOLATION_WIELDER.get() && d.isLooping()));
        // With soul mode on, the near zombie's hit on the player triggers natures wrath from the
        // leggings. The zombie is hurt and slowed and the gem drops from 2 souls to 1, while the
        // far zombie stays at 19.
        near.doHurtTarget(level, p);
        assertTrue(level.playedSounds.contains(ModSounds.NATURES_WRATH_PROC.get()));
        assertTrue(near.getHealth() < 20 && near.hasEffect(MobEffects.SLOWNESS));
        assertEquals(19, far.getHealth(), 1e-4);
        assertEquals(1, SoulGemItem.getSouls(gem));
        // The next hit spends the last soul: the far zombie burns for 80 ticks, drops from 19 to
        // 15 and divine particles are sent. With the gem empty, soul mode is stored as off in
        // persistent data.
        p.attack(far);
        assertEquals(80, far.getRemainingFireTicks());
        assertEquals(15, far.getHealth(), 1e-4);
        assertTrue(level.sentParticles.containsAll(List.of(ModParticles.DIVINE_MAIN.get(), ModParticles.DIVINE_SECONDARY.get())));
        assertEquals(0, SoulGemItem.getSouls(gem));
        assertFalse(p.getPersistentData().getBooleanOr("cosmic_soul_mode", true));
        // Twenty client ticks give the looping sound time to stop once the client sees soul mode
        // is off.
        for (int i = 0; i < 20; i++) mc.tick();
        assertTrue(mc.getSoundManager().playing.stream().noneMatch(s -> s instanceof DivineImmolationSound));
    }
}
