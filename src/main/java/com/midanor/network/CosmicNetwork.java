/*
 * Declares the mod's custom network payloads and registers them with NeoForge when payload
 * handlers are registered. Each record pairs a type id with a StreamCodec that writes its fields
 * in declaration order. Only CreativeApply travels from client to server and has a handler here,
 * which forwards it to CosmicEnchantments on the game thread. CombatText, CombatTextSetting and
 * SoulModeState are registered as server-to-client payloads with only a type and a codec.
 */
package com.midanor.network;

import com.midanor.CosmicEnchantments;
import com.midanor.MidaNorMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID)
public final class CosmicNetwork {
    /**
     * Protocol version given to the registrar; peers with a different version fail payload
     * negotiation, so it changes together with any payload's wire format.
     */
    private static final String VERSION = "2";

    private CosmicNetwork() {
    }

    /**
     * Client request naming an enchant, tier, chance and target slot id; the handler passes all
     * four on unchanged.
     */
    public record CreativeApply(String enchant, int tier, int chance, int slotId) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<CreativeApply> TYPE =
                new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "creative_apply"));

        /**
         * Field order in composite must match the constructor, a string then three VarInts;
         * reordering it breaks decoding on the other side.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CreativeApply> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                CreativeApply::enchant,
                ByteBufCodecs.VAR_INT,
                CreativeApply::tier,
                ByteBufCodecs.VAR_INT,
                CreativeApply::chance,
                ByteBufCodecs.VAR_INT,
                CreativeApply::slotId,
                CreativeApply::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Server notice to show floating combat text for an entity; kind is one of the constants
     * below, amount a float value and stacks a count.
     */
    public record CombatText(int entityId, int kind, float amount, int stacks) implements CustomPacketPayload {
        /**
         * Wire codes for kind; they travel as VarInts, so changing them breaks peers running the
         * same VERSION.
         */
        public static final int LIFESTEAL = 0;
        public static final int RAGE = 1;
        public static final int DODGE = 2;
        public static final int DEATHBRINGER = 3;
        public static final int ICE_ASPECT = 4;
        public static final int SILENCE = 5;

        public static final CustomPacketPayload.Type<CombatText> TYPE =
                new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "combat_text"));

        /**
         * amount is sent as a 4-byte float, while each int is a VarInt, one byte for values 0 to
         * 127.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CombatText> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT,
                CombatText::entityId,
                ByteBufCodecs.VAR_INT,
                CombatText::kind,
                ByteBufCodecs.FLOAT,
                CombatText::amount,
                ByteBufCodecs.VAR_INT,
                CombatText::stacks,
                CombatText::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Tells the client whether combat text for one named enchant is on.
     */
    public record CombatTextSetting(String enchant, boolean enabled) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<CombatTextSetting> TYPE =
                new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "combat_text_setting"));

        public static final StreamCodec<RegistryFriendlyByteBuf, CombatTextSetting> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.STRING_UTF8,
                CombatTextSetting::enchant,
                ByteBufCodecs.BOOL,
                CombatTextSetting::enabled,
                CombatTextSetting::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Carries a single on/off flag for soul mode to the client.
     */
    public record SoulModeState(boolean enabled) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SoulModeState> TYPE =
                new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "soul_mode_state"));

        public static final StreamCodec<RegistryFriendlyByteBuf, SoulModeState> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL,
                SoulModeState::enabled,
                SoulModeState::new
        );

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // playToServer payloads are accepted only from clients, and playToClient ones only from
        // the server.
        PayloadRegistrar registrar = event.registrar(VERSION);
        registrar.playToServer(
                CreativeApply.TYPE,
                CreativeApply.STREAM_CODEC,
                CosmicNetwork::handleCreativeApply
        );
        // Registered without a handler in this class, so only the type and codec are declared
        // here.
        registrar.playToClient(
                CombatText.TYPE,
                CombatText.STREAM_CODEC
        );
        registrar.playToClient(
                CombatTextSetting.TYPE,
                CombatTextSetting.STREAM_CODEC
        );
        registrar.playToClient(
                SoulModeState.TYPE,
                SoulModeState.STREAM_CODEC
        );
    }

    private static void handleCreativeApply(CreativeApply payload, IPayloadContext context) {
        // enqueueWork schedules the apply on the main game thread, so the inventory change happens
        // there.
        context.enqueueWork(() -> {
            Player player = context.player();
            // context.player() is the sender; the pattern match ensures a server player before the
            // slot, enchant, tier and chance are passed on.
            if (player instanceof ServerPlayer serverPlayer) {
                CosmicEnchantments.applyCreativeServerSide(serverPlayer, payload.slotId(), payload.enchant(), payload.tier(), payload.chance());
            }
        });
    }
}
