/*
 * Applies cosmic books by clicking a carried book onto an inventory item, first on the server in
 * survival and then from the client in creative. The survival test covers a book that succeeds at
 * chance 100, one that fails at chance 0, and books that do not fit, which get the normal pick-up
 * swap; the level's played sounds are checked and cleared between cases. The creative test shows
 * that the CreativeApply packet changes nothing until instabuild is set on both players. A finally
 * block turns the flag off again so later tests are not in creative.
 */
package com.midanor;

import static com.midanor.CosmicEnchantments.createBook;
import static com.midanor.CosmicEnchantments.getLevel;
import static org.junit.jupiter.api.Assertions.*;

import com.midanor.network.CosmicNetwork;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.junit.jupiter.api.Test;

class BooksTest {
    @Test
    void survivalBookAppliesFailsOrFallsThrough() throws Exception {
        var p = TestWorld.reset();
        var sounds = TestWorld.level().playedSounds;
        var m = p.inventoryMenu;
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        p.getInventory().setItem(3, sword);
        m.setCarried(createBook("lifesteal", 4, 100));
        // A left-click pickup on slot 3 with lifesteal 4 at chance 100 carried applies the level,
        // uses up the book and plays only the applied sound.
        m.clicked(3, 0, ClickType.PICKUP, p);
        assertEquals(4, getLevel(sword, "lifesteal"));
        assertTrue(m.getCarried().isEmpty());
        assertEquals(List.of(ModSounds.APPLIED_ENCHANTMENT_BOOK.get()), sounds);
        sounds.clear();
        // At chance 0 the item gets no level, but the book is still used up and the failed sound
        // plays.
        m.setCarried(createBook("execute", 2, 0));
        m.clicked(3, 0, ClickType.PICKUP, p);
        assertEquals(0, getLevel(sword, "execute"));
        assertTrue(m.getCarried().isEmpty());
        assertEquals(List.of(ModSounds.FAILED_ENCHANTMENT_BOOK.get()), sounds);
        sounds.clear();
        // a helmet book and a tier above lifesteal's max 5 both fall through to the vanilla swap
        for (ItemStack book : List.of(createBook("implants", 1, 100), createBook("lifesteal", 6, 100))) {
            p.getInventory().setItem(3, sword);
            m.setCarried(book);
            m.clicked(3, 0, ClickType.PICKUP, p);
            // Falling through means the plain swap: the sword is now carried and the book sits in
            // slot 3, so lifesteal stays at 4 and no sound plays.
            assertSame(sword, m.getCarried());
            assertSame(book, p.getInventory().getItem(3));
        }
        assertEquals(0, getLevel(sword, "implants"));
        assertEquals(4, getLevel(sword, "lifesteal"));
        assertTrue(sounds.isEmpty());
    }

    @Test
    void creativeBookGoesThroughPacketOnlyForCreative() throws Exception {
        var p = TestWorld.reset();
        var lp = Minecraft.getInstance().player;
        ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
        p.getInventory().setItem(5, chest);
        // Sent while the player is not in creative, the packet leaves the chestplate unchanged.
        ClientPacketDistributor.sendToServer(new CosmicNetwork.CreativeApply("aegis", 3, 100, 5));
        assertEquals(0, getLevel(chest, "aegis"));
        p.getAbilities().instabuild = lp.getAbilities().instabuild = true;
        try {
            lp.inventoryMenu.setCarried(createBook("aegis", 4, 100));
            // With instabuild on, a client-side click puts aegis 4 on the server's slot 5 item,
            // empties the client's carried stack and plays the applied sound.
            lp.inventoryMenu.clicked(5, 0, ClickType.PICKUP, lp);
            assertEquals(4, getLevel(p.getInventory().getItem(5), "aegis"));
            assertTrue(lp.inventoryMenu.getCarried().isEmpty());
            assertEquals(List.of(ModSounds.APPLIED_ENCHANTMENT_BOOK.get()), TestWorld.level().playedSounds);
        } finally {
            p.getAbilities().instabuild = lp.getAbilities().instabuild = false;
        }
    }
}
