/*
 * Drives placed mod blocks on a running test server and checks what they visibly do: the cosmic
 * enchanter's menu and screen, the tier 3 summoner's mob waves, and the envoy trial's idle
 * timeout, wave run and saved state. Each test first calls TestWorld.reset and puts its block at
 * its own coordinates. It advances time with tick or by ticking Main.server directly, and removes
 * its blocks at the end. The shared helpers find mobs by a boolean persistent-data flag, simulate
 * an empty-handed right click and count plain books.
 */
package com.midanor;

import static org.junit.jupiter.api.Assertions.*;

import com.midanor.block.ModBlocks;
import com.midanor.blockentity.EnvoyTrialBlockEntity;
import com.midanor.client.MidaNorScreen;
import com.midanor.menu.MidaNorMenu;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class BlocksTest {
    /**
     * Searches 300 blocks in every direction from the origin, which covers every block these tests
     * place (all within 50 blocks). A mob counts only if its persistent data holds the given key
     * as true; a missing key reads as false.
     */
    static List<Mob> marked(String mark) {
        return TestWorld.level().getEntitiesOfClass(Mob.class, new AABB(new BlockPos(0, 0, 0)).inflate(300), m -> m.getPersistentData().getBooleanOr(mark, false));
    }

    static void use(BlockPos pos) {
        var l = TestWorld.level();
        // The hit points at the block centre on its top face and comes from Main.player, so any
        // menu the block opens is attached to that player.
        l.getBlockState(pos).useWithoutItem(l, Main.player, new BlockHitResult(pos.getCenter(), Direction.UP, pos, false));
    }

    static void tick(int n) {
        // Runs whole server ticks only; the client is not ticked here, which is why the summoner
        // test uses its own loop when it needs client particles.
        for (int i = 0; i < n; i++) Main.server.tickServer();
    }

    static int books(List<ItemStack> items) {
        // Adds the counts of all plain-book stacks, so two books in one slot count as 2.
        return items.stream().filter(s -> s.is(Items.BOOK)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void enchanterSellsBooksForLevelsAndReturnsInput() throws Exception {
        var p = TestWorld.reset();
        var inv = p.getInventory().items;
        BlockPos pos = new BlockPos(20, 0, 20);
        TestWorld.level().setBlockAndUpdate(pos, ModBlocks.COSMIC_ENCHANTER.get().defaultBlockState());
        use(pos);
        // One right click must both open a MidaNorMenu on the server player and set the client
        // screen, because the test drives the menu methods and screen clicks together.
        MidaNorMenu m = assertInstanceOf(MidaNorMenu.class, p.containerMenu);
        MidaNorScreen s = assertInstanceOf(MidaNorScreen.class, Minecraft.getInstance().screen);
        p.experienceLevel = 35;
        inv.set(1, new ItemStack(Items.DIAMOND_SWORD));
        m.quickMoveStack(p, 29);
        assertTrue(inv.get(1).is(Items.DIAMOND_SWORD));
        // Button 2 is refused while the input holds no book.
        assertFalse(m.clickMenuButton(p, 2));
        inv.set(0, new ItemStack(Items.BOOK, 2));
        m.quickMoveStack(p, 28);
        assertEquals(2, m.slots.get(0).getItem().getCount());
        // The click at (200, 150) from the screen origin hits a tier that costs 30 levels: 35
        // drops to 5, one of the two books is used, and the cosmic book produced is rated
        // LEGENDARY.
        assertTrue(s.mouseClicked(new MouseButtonEvent(s.leftPos + 200, s.topPos + 150, 0), false));
        assertEquals(5, p.experienceLevel);
        assertEquals(1, m.slots.get(0).getItem().getCount());
        ItemStack got = inv.stream().filter(CosmicEnchantments::isCosmicBook).findFirst().orElseThrow();
        assertEquals("LEGENDARY", CosmicEnchantments.rarityLabelForNetwork(CosmicEnchantments.bookEnchantForNetwork(got)));
        // With only 5 levels left, button 0 is refused and takes nothing.
        assertFalse(m.clickMenuButton(p, 0));
        assertEquals(5, p.experienceLevel);
        // Shift-moving slot 0 empties the input into the player's slots; the book is then found in
        // whatever menu slot it reached and shifted back, leaving none in the inventory.
        m.quickMoveStack(p, 0);
        assertTrue(m.slots.get(0).getItem().isEmpty());
        Slot back = m.slots.stream().filter(x -> x.index > 0 && x.getItem().is(Items.BOOK)).findFirst().orElseThrow();
        m.quickMoveStack(p, back.index);
        assertEquals(0, books(inv));
        // Closing the menu returns the input book to the player: one book in the inventory and an
        // empty input slot.
        p.closeContainer();
        assertEquals(1, books(inv));
        assertTrue(m.slots.get(0).getItem().isEmpty());
        TestWorld.level().removeBlock(pos, false);
    }

    @Test
    void summonerWavesWaitForMarkedMobs() throws Exception {
        TestWorld.reset();
        var l = TestWorld.level();
        var mc = Minecraft.getInstance();
        BlockPos pos = new BlockPos(40, 0, 40);
        l.setBlockAndUpdate(pos, ModBlocks.COSMIC_SUMMONER_TIER_3.get().defaultBlockState());
        mc.level.otherParticles.clear();
        // Server and client are ticked together for 61 ticks so the client level also receives the
        // soul-fire flame particles; by then the tier 3 summoner has put out a wave of exactly
        // four marked mobs.
        for (int i = 0; i < 61; i++) {
            Main.server.tickServer();
            mc.tick();
        }
        assertTrue(mc.level.otherParticles.containsKey(ParticleTypes.SOUL_FIRE_FLAME));
        List<Mob> wave = marked("cosmic_summoner_mob");
        assertEquals(4, wave.size());
        // Three mobs are removed and the fourth is held on the summoner for 200 ticks; as long as
        // it lives, no new wave appears.
        wave.subList(1, 4).forEach(Mob::discard);
        Mob last = wave.get(0);
        for (int i = 0; i < 200; i++) {
            last.setPos(40.5, 0, 40.5);
            tick(1);
        }
        assertEquals(List.of(last), marked("cosmic_summoner_mob"));
        last.discard();
        // Once the last marked mob is gone, 121 ticks are enough for a new wave of four.
        tick(121);
        assertEquals(4, marked("cosmic_summoner_mob").size());
        l.removeBlock(pos, false);
    }

    @Test
    void envoyTrialIdlesRunsWavesResetsAndSaves() throws Exception {
        var p = TestWorld.reset();
        var l = TestWorld.level();
        var trial = ModBlocks.ENVOY_TRIAL_TIER_1.get().defaultBlockState();
        BlockPos idle = new BlockPos(25, 0, -25), run = new BlockPos(30, 0, 30), left = new BlockPos(50, 0, -50);
        // One tick after placement, the idle trial has an armor stand within 3 blocks named "Tier
        // 1".
        l.setBlockAndUpdate(idle, trial);
        tick(1);
        List<ArmorStand> label = l.getEntitiesOfClass(ArmorStand.class, new AABB(idle).inflate(3));
        assertEquals("Tier 1", label.get(0).getCustomName().getString());
        // After 11000 ticks the same label and block are still there, and firework particles and
        // launch sounds have played; after 1000 more, the block is air and the label is removed.
        tick(11000);
        assertEquals(label, l.getEntitiesOfClass(ArmorStand.class, new AABB(idle).inflate(3)));
        assertTrue(l.sentParticles.contains(ParticleTypes.FIREWORK));
        assertTrue(l.playedSounds.contains(SoundEvents.FIREWORK_ROCKET_LAUNCH));
        assertSame(trial, l.getBlockState(idle));
        tick(1000);
        assertTrue(l.getBlockState(idle).isAir());
        assertTrue(label.get(0).isRemoved());

        l.setBlockAndUpdate(run, trial);
        tick(1);
        // Activating the trial removes its label. Each of the three waves puts out three marked
        // mobs, and discarding them plus one tick moves to the next wave. After the third wave the
        // block is a chest with a cosmic book among its 27 slots, and the player has been told a
        // wave was completed.
        use(run);
        assertEquals(0, l.getEntitiesOfClass(ArmorStand.class, new AABB(run).inflate(3)).size());
        for (int wave = 1; wave <= 3; wave++) {
            assertEquals(3, marked("envoy_trial_mob").size());
            marked("envoy_trial_mob").forEach(Mob::discard);
            tick(1);
        }
        ChestBlockEntity chest = assertInstanceOf(ChestBlockEntity.class, l.getBlockEntity(run));
        assertTrue(IntStream.range(0, 27).mapToObj(chest::getItem).anyMatch(CosmicEnchantments::isCosmicBook));
        assertTrue(p.chat.stream().anyMatch(c -> c.getString().equals("Wave 2/3 completed")));

        l.setBlockAndUpdate(left, trial);
        tick(1);
        use(left);
        var be = (EnvoyTrialBlockEntity) l.getBlockEntity(left);
        // An active trial's saved tag must survive a load into a fresh block entity and a second
        // save unchanged.
        CompoundTag saved = be.saveWithoutMetadata();
        assertTrue(saved.getBooleanOr("Active", false));
        var copy = new EnvoyTrialBlockEntity(left, trial);
        copy.loadWithComponents(saved);
        assertEquals(saved, copy.saveWithoutMetadata());
        // Moving the player to z=20, 70 blocks from the trial at z=-50, counts as leaving: one
        // tick clears the trial's mobs and saves it as inactive.
        p.setPos(50.5, 0, 20);
        tick(1);
        assertTrue(marked("envoy_trial_mob").isEmpty());
        assertFalse(be.saveWithoutMetadata().getBooleanOr("Active", true));
        l.removeBlock(left, false);
        l.removeBlock(run, false);
    }
}
