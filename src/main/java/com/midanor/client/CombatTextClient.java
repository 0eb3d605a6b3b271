/*
 * Shows combat feedback from the server as floating labels over entities, a rage-stack counter
 * above the hotbar, or chat lines. A static tick counter advanced in clientTick is the clock for
 * every expiry. clientTick also toggles the whole feature with the key and drops expired labels,
 * while renderGui projects each live label to the screen and fades it. receiveSetting switches
 * single enchant kinds on or off, and receiveSoulMode feeds the check that starts or pauses a
 * looping sound. Labels are keyed by entity id, so a newer event of the same kind replaces the
 * older label on that entity.
 */
package com.midanor.client;

import com.midanor.CosmicEnchantments;
import com.midanor.MidaNorMod;
import com.midanor.network.CosmicNetwork;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = MidaNorMod.MOD_ID, value = Dist.CLIENT)
public final class CombatTextClient {
    private static final KeyMapping.Category COMBAT_TEXT_CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "combat_text"));

    private static final KeyMapping COMBAT_TEXT = new KeyMapping(
            "key.midanor.combat_text",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_G,
            COMBAT_TEXT_CATEGORY);

    private static final Set<String> COMBAT_ENCHANTS = Set.of(
            "lifesteal", "rage", "dodge", "deathbringer", "ice_aspect", "silence");
    /**
     * Per-enchant switches, preset to true for all six combat enchants by the static block below.
     * Names not in the map also read as enabled.
     */
    private static final Map<String, Boolean> ENCHANT_ENABLED = new HashMap<>();
    /**
     * Master switch, flipped by the key. While it is off, nothing is recorded or drawn.
     */
    private static boolean enabled = true;
    /**
     * One label per entity id in each map. A new hit on the same entity overwrites the previous
     * label instead of stacking.
     */
    private static final Map<Integer, FloatingText> LIFESTEAL = new HashMap<>();
    private static final Map<Integer, FloatingText> ICE_ASPECT = new HashMap<>();
    private static final Map<Integer, FloatingText> SILENCE = new HashMap<>();
    private static int rageStacks = 0;
    private static long rageUntil = 0L;
    /**
     * Counts client ticks since load and is the time base for createdAt, expiresAt and rageUntil.
     */
    private static int clientTicks = 0;
    private static boolean soulModeEnabled = false;
    private static DivineImmolationSound divineSound = null;

    private CombatTextClient() {
    }

    static {
        for (String enchant : COMBAT_ENCHANTS) {
            ENCHANT_ENABLED.put(enchant, true);
        }
    }

    public static KeyMapping.Category category() {
        return COMBAT_TEXT_CATEGORY;
    }

    public static KeyMapping keyMapping() {
        return COMBAT_TEXT;
    }

    public static boolean isEnchantEnabled(String enchant) {
        // The name is normalized first, so "Ice Aspect" and "ice-aspect" both find ice_aspect.
        return ENCHANT_ENABLED.getOrDefault(normalize(enchant), true);
    }

    public static Set<String> combatEnchants() {
        return COMBAT_ENCHANTS;
    }

    @SubscribeEvent
    public static void clientTick(ClientTickEvent.Post event) {
        clientTicks++;
        // Clicks are drained in a loop, so each press queued this tick toggles once. Two presses
        // in one tick leave the state unchanged.
        while (COMBAT_TEXT.consumeClick()) {
            enabled = !enabled;
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                mc.player.sendOverlayMessage(
                        Component.literal("Combat Text: " + (enabled ? "Enabled" : "Disabled")));
            }
        }
        // The counter clears 70 ticks after the last rage payload. A payload at tick 100 sets
        // rageUntil to 170, and the counter is cleared at tick 171.
        if (rageStacks > 0 && clientTicks > rageUntil) {
            rageStacks = 0;
        }
        updateDivineImmolationSound();
        // Removal goes through the iterator so entries can be dropped while iterating. The strict
        // comparison keeps a label with expiresAt 124 alive through tick 124.
        Iterator<Map.Entry<Integer, FloatingText>> it = LIFESTEAL.entrySet().iterator();
        while (it.hasNext()) {
            if (clientTicks > it.next().getValue().expiresAt()) {
                it.remove();
            }
        }

        it = ICE_ASPECT.entrySet().iterator();
        while (it.hasNext()) {
            if (clientTicks > it.next().getValue().expiresAt()) {
                it.remove();
            }
        }

        it = SILENCE.entrySet().iterator();
        while (it.hasNext()) {
            if (clientTicks > it.next().getValue().expiresAt()) {
                it.remove();
            }
        }
    }

    public static void receive(CosmicNetwork.CombatText payload, IPayloadContext context) {
        // Payloads arriving while the feature is off are dropped, not buffered.
        if (!enabled) {
            return;
        }
        if (payload.kind() == CosmicNetwork.CombatText.LIFESTEAL && isEnchantEnabled("lifesteal")) {
            // A lifesteal label lives 24 ticks, the same span over which renderEntityTexts rises
            // and fades a label.
            LIFESTEAL.put(payload.entityId(), new FloatingText(
                    formatAmount(payload.amount()),
                    clientTicks,
                    clientTicks + 24,
                    randomHorizontalOffset(),
                    randomHorizontalOffset(),
                    randomVerticalOffset()));
        } else if (payload.kind() == CosmicNetwork.CombatText.RAGE && isEnchantEnabled("rage")) {
            // The stack count is replaced by the latest value rather than added to, and each rage
            // payload renews the 70-tick window.
            rageStacks = payload.stacks();
            rageUntil = clientTicks + 70;
        } else if (payload.kind() == CosmicNetwork.CombatText.DODGE && isEnchantEnabled("dodge")) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                mc.player.sendSystemMessage(Component.literal("Dodged").withStyle(s -> s
                        .withColor(0xFFFF00)
                        .withBold(true)));
            }
        } else if (payload.kind() == CosmicNetwork.CombatText.DEATHBRINGER && isEnchantEnabled("deathbringer")) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                mc.player.sendSystemMessage(Component.literal("x2 Hit").withStyle(s -> s
                        .withColor(0xFFAA00)
                        .withBold(true)));
            }
        } else if (payload.kind() == CosmicNetwork.CombatText.ICE_ASPECT && isEnchantEnabled("ice_aspect")) {
            // Ice Aspect and Silence labels use fixed text and expire after 28 and 42 ticks
            // respectively.
            ICE_ASPECT.put(payload.entityId(), new FloatingText(
                    "Ice Aspect",
                    clientTicks,
                    clientTicks + 28,
                    randomHorizontalOffset(),
                    randomHorizontalOffset(),
                    randomVerticalOffset()));
        } else if (payload.kind() == CosmicNetwork.CombatText.SILENCE && isEnchantEnabled("silence")) {
            SILENCE.put(payload.entityId(), new FloatingText(
                    "Silence",
                    clientTicks,
                    clientTicks + 42,
                    randomHorizontalOffset(),
                    randomHorizontalOffset(),
                    randomVerticalOffset()));
        }
    }

    public static void receiveSetting(CosmicNetwork.CombatTextSetting payload, IPayloadContext context) {
        // Names outside the six combat enchants are ignored, so the map never gains other keys.
        String enchant = normalize(payload.enchant());
        if (!COMBAT_ENCHANTS.contains(enchant)) {
            return;
        }
        ENCHANT_ENABLED.put(enchant, payload.enabled());
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            // The confirmation uses a readable name; for example ice_aspect becomes "Ice Aspect".
            mc.player.sendOverlayMessage(Component.literal(displayName(enchant)
                    + " combat text: "
                    + (payload.enabled() ? "On" : "Off")));
        }
    }

    public static void receiveSoulMode(CosmicNetwork.SoulModeState payload, IPayloadContext context) {
        soulModeEnabled = payload.enabled();
    }

    private static void updateDivineImmolationSound() {
        Minecraft mc = Minecraft.getInstance();
        // The loop should play only with a player present, soul mode reported on by the server,
        // and a sword in the main hand carrying divine_immolation.
        boolean shouldPlay = mc.player != null
                && soulModeEnabled
                && CosmicEnchantments.getLevel(mc.player.getMainHandItem(), "divine_immolation") > 0
                && mc.player.getMainHandItem().is(ItemTags.SWORDS);
        var soundManager = mc.getSoundManager();
        if (shouldPlay) {
            // A new sound instance starts only when none exists or the previous one has stopped. A
            // running instance is reactivated instead of restarted.
            if (divineSound == null || divineSound.isStopped()) {
                divineSound = new DivineImmolationSound();
                soundManager.play(divineSound);
            } else {
                divineSound.setActive(true);
            }
        } else if (divineSound != null && !divineSound.isStopped()) {
            // When the condition fails, the sound is only marked inactive rather than stopped
            // here.
            divineSound.setActive(false);
        }
        // The reference is dropped once the sound reports stopped, so the next activation creates
        // a fresh instance.
        if (divineSound != null && divineSound.isStopped()) {
            divineSound = null;
        }
    }

    @SubscribeEvent
    public static void renderGui(RenderGuiEvent.Post event) {
        if (!enabled) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        GuiGraphicsExtractor graphics = event.getGuiGraphics();
        if (isEnchantEnabled("lifesteal")) {
            renderEntityTexts(graphics, mc, LIFESTEAL, false);
        }
        if (isEnchantEnabled("ice_aspect")) {
            renderEntityTexts(graphics, mc, ICE_ASPECT, true);
        }
        if (isEnchantEnabled("silence")) {
            renderEntityTexts(graphics, mc, SILENCE, true);
        }
        // The counter is drawn in three colored pieces. Their total width is measured first so the
        // whole string is centered, 58 pixels above the bottom of the GUI.
        if (rageStacks > 0 && isEnchantEnabled("rage")) {
            String left = "Rage Stacks ";
            String right = Integer.toString(rageStacks);
            String middle = "x";
            int total = mc.font.width(left) + mc.font.width(middle) + mc.font.width(right);
            int x = graphics.guiWidth() / 2 - total / 2;
            int y = graphics.guiHeight() - 58;
            graphics.text(mc.font, Component.literal(left).withStyle(style -> style.withColor(0x90EE90)), x, y, 0xFF90EE90, true);
            x += mc.font.width(left);
            graphics.text(mc.font, Component.literal(middle), x, y, 0xFFFFFFFF, true);
            x += mc.font.width(middle);
            graphics.text(mc.font, Component.literal(right), x, y, 0xFF8B0000, true);
        }
    }

    private static void renderEntityTexts(
            GuiGraphicsExtractor graphics,
            Minecraft mc,
            Map<Integer, FloatingText> texts,
            boolean backdrop) {
        for (Map.Entry<Integer, FloatingText> entry : texts.entrySet()) {
            // Labels whose entity is missing from the client level or dead are skipped but kept.
            // They are removed only when they expire in clientTick.
            var entity = mc.level.getEntity(entry.getKey());
            if (!(entity instanceof LivingEntity living) || !living.isAlive()) {
                continue;
            }

            FloatingText text = entry.getValue();
            // Age is the fraction of 24 ticks since creation, clamped to 0..1. The label sits 0.38
            // blocks above the entity's bounding box plus its random offset, and rises a further
            // 0.25 blocks as age goes to 1.
            float age = Mth.clamp((clientTicks - text.createdAt()) / 24.0F, 0.0F, 1.0F);
            Vec3 projected = mc.gameRenderer.projectPointToScreen(
                    living.position().add(
                            text.offsetX(),
                            living.getBbHeight() + 0.38D + text.verticalOffset() + age * 0.25D,
                            text.offsetZ()));
            // Points with depth outside (0, 1] are not drawn.
            if (projected.z <= 0.0D || projected.z > 1.0D) {
                continue;
            }

            // Small values are normalized device coordinates, larger ones are window pixels.
            int screenX;
            int screenY;
            // For example, a normalized point (0, 0) on a 480x270 GUI lands at (240, 135). In the
            // pixel branch, window pixels are scaled down by the GUI-to-window size ratio.
            if (Math.abs(projected.x) <= 1.5D && Math.abs(projected.y) <= 1.5D) {
                screenX = (int) ((projected.x + 1.0D) * 0.5D * graphics.guiWidth());
                screenY = (int) ((1.0D - projected.y) * 0.5D * graphics.guiHeight());
            } else {
                double sx = (double) graphics.guiWidth() / mc.getWindow().getWidth();
                double sy = (double) graphics.guiHeight() / mc.getWindow().getHeight();
                screenX = (int) (projected.x * sx);
                screenY = (int) (projected.y * sy);
            }

            if (backdrop) {
                Component component = Component.literal(text.text())
                        .withStyle(style -> style.withColor(0x202020).withBold(true));
                int width = mc.font.width(component);
                int x = screenX - width / 2;
                int y = screenY;
                // Opacity stays full until age 0.7 (about 17 ticks) and reaches zero at age 1. At
                // age 0.85 the fade term is 0.5, giving a backdrop alpha of 110 and a label alpha
                // of 110*255/220 = 127.
                int alpha = (int) (220.0F * (1.0F - Math.max(0.0F, (age - 0.7F) / 0.3F)));
                // The backdrop is orange for Silence and yellow for any other label.
                int bg = (alpha << 24)
                        | ("Silence".equals(text.text()) ? 0xFF7A00 : 0xFFD83D);
                // The backdrop pads the text by 3 pixels on each side and 2 pixels above and
                // below.
                graphics.fill(x - 3, y - 2, x + width + 3, y + mc.font.lineHeight + 2, bg);
                // The label fades with its backdrop, from full opacity.
                graphics.text(mc.font, component, x, y, (alpha * 255 / 220 << 24) | 0x202020, true);
                continue;
            }

            // Labels without a backdrop are plain bold green and fade from alpha 255 on the same
            // schedule.
            Component component = Component.literal(text.text())
                    .withStyle(style -> style.withColor(0x55FF55).withBold(true));
            int width = mc.font.width(component);
            int alpha = (int) (255.0F * (1.0F - Math.max(0.0F, (age - 0.7F) / 0.3F)));
            int color = (alpha << 24) | 0x55FF55;
            graphics.text(mc.font, component, screenX - width / 2, screenY, color, true);
        }
    }

    private static double randomHorizontalOffset() {
        // Gives a horizontal offset in [-0.275, 0.275) blocks.
        return (Math.random() - 0.5D) * 0.55D;
    }

    private static double randomVerticalOffset() {
        // Gives a vertical offset in [0, 0.28) blocks.
        return Math.random() * 0.28D;
    }

    /**
     * Both times are measured in clientTicks. The offsets are fixed when the label is created, so
     * it doesn't jitter between frames.
     */
    private record FloatingText(
            String text,
            int createdAt,
            int expiresAt,
            double offsetX,
            double offsetZ,
            double verticalOffset) {
    }

    private static String normalize(String enchant) {
        // Lowercases the name and turns spaces and hyphens into underscores, matching the keys in
        // COMBAT_ENCHANTS.
        return enchant.toLowerCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
    }

    private static String displayName(String enchant) {
        String[] words = normalize(enchant).split("_");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            // Repeated or edge underscores yield empty parts, which are skipped so no double
            // spaces appear.
            if (word.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return result.toString();
    }

    private static String formatAmount(float amount) {
        // Amounts within 0.05 of a whole number show as integers, so 3.96 gives "+4" and 3.5 gives
        // "+3.5". Locale.ROOT keeps the decimal point a dot.
        if (Math.abs(amount - Math.round(amount)) < 0.05F) {
            return "+" + Math.round(amount);
        }
        return String.format(Locale.ROOT, "+%.1f", amount);
    }
}
