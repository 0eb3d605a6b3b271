/*
 * Uses each mod item directly through its use or useOn method and checks the result in the
 * inventory, chat and world. p is a static field that every test sets from TestWorld.reset before
 * the helpers read it. chat returns the newest chat message. egg uses a stack of two eggs on top
 * of the block below the origin and expects exactly one entity of the given class in the origin
 * block.
 */
package com.midanor;

import static com.midanor.CosmicEnchantments.*;
import static com.midanor.item.ModItems.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.midanor.client.DivineImmolationSound;
import com.midanor.entity.*;
import com.midanor.item.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static ServerPlayer p;

    static String chat() {
        return p.chat.get(p.chat.size() - 1).getString();
    }

    static <T extends Entity> T egg(Item egg, Class<T> type) {
        p.setItemInHand(MAIN_HAND, new ItemStack(egg, 2));
        // A click on the top face of (0,-1,0) spawns into (0,0,0), the only block searched next.
        egg.useOn(new UseOnContext(p, MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, new BlockPos(0, -1, 0), false)));
        var found = p.level().getEntitiesOfClass(type, new AABB(new BlockPos(0, 0, 0)));
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    void xpBottles() throws Exception {
        p = TestWorld.reset();
        // Each tier's bottle must grant an amount in its range (100-300, 350-750, 800-1750) and
        // announce it in chat; nine bottles of each tier are used, one per call.
        int[] min = {100, 350, 800}, max = {300, 750, 1750};
        for (int t = 0; t < 3; t++) {
            Item b = List.of(COSMIC_XP_BOTTLE_TIER_1, COSMIC_XP_BOTTLE_TIER_2, COSMIC_XP_BOTTLE_TIER_3).get(t).get();
            p.setItemInHand(MAIN_HAND, new ItemStack(b, 9));
            for (int i = 8; i >= 0; i--) {
                int xp = p.totalExperience;
                b.use(p.level(), p, MAIN_HAND);
                xp = p.totalExperience - xp;
                assertTrue(xp >= min[t] && xp <= max[t] && chat().equals("Cosmic XP: +" + xp));
                assertEquals(i, p.getMainHandItem().getCount());
            }
        }
    }

    @Test
    void soulBook() throws Exception {
        p = TestWorld.reset();
        Item sb = SOUL_BOOK.get();
        p.setItemInHand(MAIN_HAND, new ItemStack(sb, 31));
        var seen = new HashSet<String>();
        // Up to 30 books are opened, stopping once two different enchants have appeared. The soul
        // books occupy slot 0, so the i-th opened book lands in slot i, with tier 1 to 4 and
        // chance 1 to 100.
        for (int i = 1; i < 31 && seen.size() < 2; i++) {
            sb.use(p.level(), p, MAIN_HAND);
            var book = p.getInventory().getItem(i);
            String id = bookEnchantForNetwork(book);
            int tier = bookTierForNetwork(book), chance = bookChanceForNetwork(book);
            assertTrue(isCosmicBook(book) && tier > 0 && tier < 5 && chance > 0 && chance <= 100 && p.getMainHandItem().getCount() == 31 - i);
            // Underscores in the enchant id become spaces in the chat message.
            assertEquals("Soul Book opened: " + id.replace('_', ' ') + " " + tier, chat());
            seen.add(id);
        }
        // Only natures_wrath and divine_immolation may come out, and both must show up within the
        // 30 tries.
        assertEquals(Set.of("natures_wrath", "divine_immolation"), seen);
    }

    @Test
    void soulGemTogglesSoulMode() throws Exception {
        p = TestWorld.reset();
        var mc = Minecraft.getInstance();
        var sounds = p.level().playedSounds;
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
        applyCommandEnchant(p, "divine_immolation", 1);
        p.setItemInHand(OFF_HAND, SoulGemItem.create(5));
        // The gem is used from the offhand while the main hand holds a sword with divine
        // immolation 1.
        SOUL_GEM.get().use(p.level(), p, OFF_HAND);
        assertEquals("SOUL MODE: ON", chat());
        assertTrue(sounds.contains(ModSounds.SOUL_MODE_ON.get()));
        mc.tick();
        // Client soul mode starts the wielder's sound.
        assertTrue(mc.getSoundManager().playing.stream().anyMatch(s -> s instanceof DivineImmolationSound));
        SOUL_GEM.get().use(p.level(), p, OFF_HAND);
        assertEquals("SOUL MODE: OFF", chat());
        assertTrue(sounds.contains(ModSounds.SOUL_MODE_OFF.get()));
        // Thirty client ticks pass before the sound is checked to have stopped.
        for (int i = 0; i < 30; i++) mc.tick();
        assertFalse(mc.getSoundManager().playing.stream().anyMatch(s -> s instanceof DivineImmolationSound));
    }

    @Test
    void envoySummoner() throws Exception {
        p = TestWorld.reset();
        // The player is placed far away so the count covers only this summoner's 3 to 5 trials;
        // the summoner item is used up.
        p.setPos(6000.5, 0, 6000.5);
        p.setItemInHand(MAIN_HAND, new ItemStack(COSMIC_ENVOY_SUMMONER.get()));
        COSMIC_ENVOY_SUMMONER.get().use(p.level(), p, MAIN_HAND);
        int n = CommandsTest.trials(6000, 6000);
        assertTrue(n >= 3 && n <= 5 && p.getMainHandItem().isEmpty());
        assertEquals(n + " Envoy Trials landed around you!", chat());
    }

    @Test
    void spawnEggs() throws Exception {
        p = TestWorld.reset();
        var zombie = egg(ARMORED_ZOMBIE_EGG.get(), Zombie.class);
        // In survival one of the two eggs is used; with instabuild on, the skeleton egg leaves
        // both.
        assertEquals(1, p.getMainHandItem().getCount());
        assertTrue(zombie.getItemBySlot(EquipmentSlot.FEET).is(Items.IRON_BOOTS) && zombie.getMainHandItem().is(Items.IRON_SWORD));
        p.getAbilities().instabuild = true;
        assertTrue(egg(ARMORED_SKELETON_EGG.get(), Skeleton.class).getMainHandItem().is(Items.BOW));
        assertEquals(2, p.getMainHandItem().getCount());
        var captain = egg(COSMONAUT_CAPTAIN_EGG.get(), CosmonautCaptain.class);
        // The captain egg spawns a divine-armed captain with netherite leggings, a shield, and a
        // netherite sword carrying divine immolation.
        assertTrue(captain.isDivineArmed() && captain.getItemBySlot(EquipmentSlot.LEGS).is(Items.NETHERITE_LEGGINGS) && captain.getOffhandItem().is(Items.SHIELD));
        assertTrue(captain.getMainHandItem().is(Items.NETHERITE_SWORD) && getLevel(captain.getMainHandItem(), "divine_immolation") > 0);
        egg(COSMIC_PROBE_EGG.get(), CosmicProbe.class);
    }

    @Test
    void creativeTab() throws Exception {
        TestWorld.reset();
        var contents = ModCreativeTabs.COSMIC.get().buildContents();
        for (var id : BuiltInRegistries.ITEM.keySet()) {
            var item = BuiltInRegistries.ITEM.getValue(id);
            // Every item registered in the mod's namespace must appear in the creative tab.
            if (id.getNamespace().equals(MidaNorMod.MOD_ID)) assertTrue(contents.stream().anyMatch(s -> s.is(item)), id.toString());
        }
        var books = new HashSet<String>();
        for (ItemStack s : contents) {
            String id = bookEnchantForNetwork(s);
            // Every book in the tab must be a known enchant at chance 100, and each id-plus-tier
            // key may appear only once.
            if (isCosmicBook(s)) assertTrue(isKnownEnchant(id) && bookChanceForNetwork(s) == 100 && books.add(id + bookTierForNetwork(s)), id);
        }
        // Thirty-five keys end in 1, and there are 152 distinct keys in all.
        assertEquals(35, books.stream().filter(b -> b.endsWith("1")).count());
        assertEquals(152, books.size());
    }
}
