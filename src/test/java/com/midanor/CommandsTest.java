/*
 * Runs the mod's chat commands through the server's command dispatcher and checks their replies
 * and their effects on the player and world. run executes at the default source through Main.run.
 * as builds a source for Main.player with a chosen permission level and position, so calls at
 * level 0 show that op-only commands are reported as unknown. trials both counts and removes envoy
 * trial blocks in a box, so the summon tests can check what landed and clear it away.
 */
package com.midanor;

import static com.midanor.CosmicEnchantments.getLevel;
import static com.midanor.client.CombatTextClient.isEnchantEnabled;
import static org.junit.jupiter.api.Assertions.*;

import com.midanor.block.EnvoyTrialBlock;
import com.midanor.item.SoulGemItem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class CommandsTest {
    static String run(String cmd) {
        // Joins the feedback texts into one list string so tests can check it with contains.
        return Main.run(cmd).stream().map(Component::getString).toList().toString();
    }

    static String as(int perm, Vec3 pos, String cmd) {
        var s = new CommandSourceStack(Main.player, TestWorld.level(), pos, perm, Main.server);
        Main.commands.performPrefixedCommand(s, cmd);
        // Feedback is read from the source that ran the command, so only this call's replies are
        // returned.
        return s.feedback.stream().map(Component::getString).toList().toString();
    }

    // Counts and removes the trials around (cx, cz).
    static int trials(int cx, int cz) {
        int n = 0;
        // The box spans cx-12..cx+12, cz-12..cz+12 and y 0..5. A position counts only if it holds
        // a trial and its removal reports success.
        for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) for (int y = 0; y < 6; y++) {
            var pos = new BlockPos(cx + x, y, cz + z);
            if (TestWorld.level().getBlockState(pos).getBlock() instanceof EnvoyTrialBlock && TestWorld.level().removeBlock(pos, false)) n++;
        }
        return n;
    }

    @Test
    void kit() throws Exception {
        var inv = TestWorld.reset().getInventory();
        // /kit with no name lists the kits, including op; at permission 0, /kit op is unknown.
        assertTrue(run("/kit").contains("kits: op"));
        assertTrue(as(0, Vec3.ZERO, "/kit op").contains("Unknown"));
        assertTrue(run("/kit op").contains("Given OP kit"));
        var reg = TestWorld.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // The op kit gives slot 0 Protection 4 and implants 3, slot 5 lifesteal 5 without
        // detonate, and the slot 8 sword Sharpness 10 and Looting 255.
        assertEquals(4, inv.getItem(0).getEnchantments().getLevel(reg.getOrThrow(Enchantments.PROTECTION)));
        assertEquals(3, getLevel(inv.getItem(0), "implants"));
        assertEquals(5, getLevel(inv.getItem(5), "lifesteal"));
        assertEquals(0, getLevel(inv.getItem(5), "detonate"));
        var sword = inv.getItem(8).getEnchantments();
        assertEquals(10, sword.getLevel(reg.getOrThrow(Enchantments.SHARPNESS)));
        assertEquals(255, sword.getLevel(reg.getOrThrow(Enchantments.LOOTING)));
    }

    @Test
    void smite() throws Exception {
        var p = TestWorld.reset();
        // At pitch 45 the look ray drops one block per block forward, so from eye height it meets
        // the ground an eye height ahead along +z; the single bolt must land within 0.1 of (0.5,
        // 0, 0.5 + eye height).
        p.setXRot(45);
        assertTrue(as(0, Vec3.ZERO, "/smite").contains("Unknown"));
        assertTrue(run("/smite").contains("☄ Smite!"));
        var bolts = TestWorld.level().getEntitiesOfClass(LightningBolt.class, new AABB(new BlockPos(0, 0, 0)).inflate(9));
        assertEquals(1, bolts.size());
        assertEquals(0, new Vec3(0.5, 0, 0.5 + p.getEyeHeight()).distanceTo(bolts.get(0).position()), 0.1);
    }

    @Test
    void ct() throws Exception {
        TestWorld.reset();
        try {
            // Enchant names match regardless of case, with the hyphen counting as an underscore.
            // natures wrath is refused with a note on what is supported, and a value other than On
            // or Off leaves the setting unchanged.
            assertTrue(run("/ct Ice-Aspect Off").contains("Ice aspect combat text: Off"));
            assertFalse(isEnchantEnabled("ice_aspect"));
            assertTrue(run("/ct Natures_Wrath off").contains("supports"));
            assertTrue(run("/ct ice_aspect maybe").contains("Use On or Off"));
            assertFalse(isEnchantEnabled("ice_aspect"));
        } finally {
            // The combat-text setting outlives the test, so it is switched back on even if an
            // assertion fails.
            run("/ct ice_aspect on");
        }
        assertTrue(isEnchantEnabled("ice_aspect"));
    }

    @Test
    void splitSoulsPrefersTheMainHandAndKeepsOneSoul() throws Exception {
        var p = TestWorld.reset();
        // With no soul gem held, the command refuses.
        assertTrue(run("/splitsouls 1").contains("No soul gem"));
        p.setItemSlot(EquipmentSlot.OFFHAND, SoulGemItem.create(10));
        // Splitting 4 from the offhand gem of 10 leaves 6 and puts a new gem of 4 in the empty
        // main hand.
        assertTrue(run("/splitsouls 4").contains("Remaining: 6"));
        // The main-hand gem of 4 is now preferred, and splitting all 4 would leave none, so it is
        // refused.
        assertTrue(run("/splitsouls 4").contains("Not enough"));
        run("/splitsouls 0");
        // Splitting 3 from the main-hand gem leaves it with 1 and puts a gem of 3 in inventory
        // slot 1, while the offhand keeps 6.
        run("/splitsouls 3");
        assertEquals(1, SoulGemItem.getSouls(p.getMainHandItem()));
        assertEquals(3, SoulGemItem.getSouls(p.getInventory().getItem(1)));
        assertEquals(6, SoulGemItem.getSouls(p.getOffhandItem()));
    }

    @Test
    void envoySummon() throws Exception {
        // The player is moved far from other blocks, so trials counts only this summon's trials,
        // which must be 3 to 5 and match the reported number.
        TestWorld.reset().setPos(3000.5, 0, 3000.5);
        assertTrue(as(0, Vec3.ZERO, "/envoy summon").contains("Unknown"));
        String out = run("/envoy summon");
        int n = trials(3000, 3000);
        assertTrue(n >= 3 && n <= 5 && out.contains("Summoned " + n + " Envoy"), out);
        var level = TestWorld.level();
        // The stone covers x and z 4988..5012 at y 319, a 25 by 25 square around (5000, 5000).
        // With it in place, summoning there reports no Envoy Trial; the stone is removed
        // afterwards.
        for (int i = 0; i < 625; i++) level.setBlockAndUpdate(new BlockPos(4988 + i / 25, 319, 4988 + i % 25), Blocks.STONE.defaultBlockState());
        assertTrue(as(4, new Vec3(5000, 0, 5000), "/envoy summon").contains("No Envoy Trial"));
        for (int i = 0; i < 625; i++) level.removeBlock(new BlockPos(4988 + i / 25, 319, 4988 + i % 25), false);
    }

    @Test
    void ccenchant() throws Exception {
        var p = TestWorld.reset();
        p.getInventory().setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        var sword = p.getMainHandItem();
        // The enchant name matches regardless of case. Level 6 of lifesteal and gears 1 cannot be
        // applied to the sword, and at permission 0 nothing happens, so lifesteal stays at 5.
        assertTrue(run("/ccenchant Dev Lifesteal 5").contains("Applied lifesteal 5 to Dev"));
        assertTrue(run("/ccenchant Dev bogus 1").contains("Unknown Cosmic"));
        assertTrue(run("/ccenchant Dev lifesteal 6").contains("Could not apply lifesteal 6"));
        assertTrue(run("/ccenchant Dev gears 1").contains("Could not apply gears 1"));
        as(0, Vec3.ZERO, "/ccenchant Dev lifesteal 1");
        assertEquals(5, getLevel(sword, "lifesteal"));
    }
}
