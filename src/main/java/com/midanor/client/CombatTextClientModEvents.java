/*
 * Registers the combat-text key category and its key mapping, then routes three client-bound
 * payload types to the matching handlers in CombatTextClient. The category is registered before
 * the mapping that refers to it.
 */
package com.midanor.client;

import com.midanor.MidaNorMod;
import com.midanor.network.CosmicNetwork;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID, value = Dist.CLIENT)
public final class CombatTextClientModEvents {
    private CombatTextClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.registerCategory(CombatTextClient.category());
        event.register(CombatTextClient.keyMapping());
    }

    @SubscribeEvent
    public static void registerClientPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
        // CombatText payloads drive labels and messages, CombatTextSetting payloads drive the
        // per-enchant switches, and SoulModeState payloads drive the sound condition.
        event.register(CosmicNetwork.CombatText.TYPE, CombatTextClient::receive);
        event.register(CosmicNetwork.CombatTextSetting.TYPE, CombatTextClient::receiveSetting);
        event.register(CosmicNetwork.SoulModeState.TYPE, CombatTextClient::receiveSoulMode);
    }
}
