/*
 * Client-only handlers that bind the enchanter menu type to its screen and pair two particle types
 * with their sprite-set providers. They also intercept a creative player dropping a cosmic book
 * onto an item in a slot. In that case the client reads the book's enchant, tier and chance, sends
 * them to the server with the slot index, empties the cursor and cancels the normal stacking.
 */
package com.midanor.client;

import com.midanor.CosmicEnchantments;
import com.midanor.MidaNorMod;
import com.midanor.ModParticles;
import com.midanor.menu.ModMenus;
import com.midanor.network.CosmicNetwork;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.event.ItemStackedOnOtherEvent;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.COSMIC_ENCHANTER.get(), MidaNorScreen::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // Each particle type is paired with its own provider from DivineParticle.
        event.registerSpriteSet(ModParticles.DIVINE_MAIN.get(),      DivineParticle.MainProvider::new);
        event.registerSpriteSet(ModParticles.DIVINE_SECONDARY.get(), DivineParticle.SecondaryProvider::new);
    }

    @SubscribeEvent
    public static void creativeApply(ItemStackedOnOtherEvent event) {
        if (!event.getPlayer().isCreative()) {
            return;
        }
        // The handler continues only on the logical client, because its job is to send a packet to
        // the server.
        if (!event.getPlayer().level().isClientSide()) {
            return;
        }
        ItemStack carried = event.getCarriedItem();
        ItemStack target = event.getStackedOnItem();
        // Any other carried item, or an empty target slot, leaves the normal stacking behaviour
        // untouched.
        if (!CosmicEnchantments.isCosmicBook(carried) || target.isEmpty()) {
            return;
        }

        // The server receives the index within the slot's container. A negative index is rejected
        // here, so no packet is sent and the cursor keeps the book.
        int inventorySlot = event.getSlot().getSlotIndex();
        if (inventorySlot < 0) {
            return;
        }

        // The three values are read with the network helpers so the server gets the same form it
        // later decodes.
        String enchant = CosmicEnchantments.bookEnchantForNetwork(carried);
        int tier = CosmicEnchantments.bookTierForNetwork(carried);
        int chance = CosmicEnchantments.bookChanceForNetwork(carried);

        ClientPacketDistributor.sendToServer(new CosmicNetwork.CreativeApply(enchant, tier, chance, inventorySlot));

        // The server applies the book; clear it from the cursor and cancel the vanilla stacking.
        event.getCarriedSlotAccess().set(ItemStack.EMPTY);
        event.setCanceled(true);
    }
}
