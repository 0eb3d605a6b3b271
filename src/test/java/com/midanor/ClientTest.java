/*
 * Checks client pieces once a test world is running: the entity renderers and models, the probe's
 * leg animation, the divine particle providers and the cosmic enchanter screen. Renderers are
 * looked up in EntityRenderers.RENDERERS by registered type. Particles are added straight to the
 * client level and aged with mc.tick. The screen is rendered into a GuiGraphicsExtractor, whose
 * recorded draws give the text shown.
 */
package com.midanor;

import static org.junit.jupiter.api.Assertions.*;

import com.midanor.client.CosmicProbeModel;
import com.midanor.client.CosmicProbeRenderer;
import com.midanor.client.CosmonautRenderer;
import com.midanor.client.DivineParticle;
import com.midanor.entity.ModEntities;
import com.midanor.menu.ModMenus;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ClientTest {
    @Test
    void renderersModelsAndProbeAnimation() throws Exception {
        TestWorld.reset();
        // Each of the four cosmonaut types must render with a humanoid model and have the armor
        // layer as its first layer.
        for (var type : List.of(ModEntities.COSMONAUT_LEGACY, ModEntities.COSMONAUT_WANDERER, ModEntities.COSMONAUT_OFFICER, ModEntities.COSMONAUT_CAPTAIN)) {
            CosmonautRenderer<?> r = (CosmonautRenderer<?>) EntityRenderers.RENDERERS.get(type.get());
            assertInstanceOf(HumanoidModel.class, r.getModel());
            assertInstanceOf(HumanoidArmorLayer.class, r.layers.get(0));
        }
        CosmicProbeRenderer r = (CosmicProbeRenderer) EntityRenderers.RENDERERS.get(ModEntities.COSMIC_PROBE.get());
        CosmicProbeModel m = r.getModel();
        // The probe root has seven children; the front-left and back-left legs swing in opposite
        // phase, so their x rotations sum to about zero.
        assertEquals(7, m.root.children.size());
        ModelPart leg = m.root.getChild("leg_front_left"), back = m.root.getChild("leg_back_left");
        m.setupAnim(new LivingEntityRenderState());
        float a = leg.xRot;
        assertEquals(0, leg.xRot + back.xRot, 0.01);
        // Every call gets a fresh render state, so a change in angle can only come from elapsed
        // real time. The loop sleeps 50 ms up to 60 times (about 3 seconds) until the front leg
        // moves, then checks that it stays within 0.38 radians of -0.3.
        for (int i = 0; i < 60 && leg.xRot == a; i++) {
            Thread.sleep(50);
            m.setupAnim(new LivingEntityRenderState());
        }
        assertNotEquals(a, leg.xRot);
        assertTrue(Math.abs(leg.xRot + 0.3F) <= 0.38F + 1e-4);
    }

    @Test
    void divineParticlesComeFromProvidersAndExpire() throws Exception {
        TestWorld.reset();
        Minecraft mc = Minecraft.getInstance();
        ClientLevel cl = mc.level;
        cl.particles.clear();
        cl.addParticle(ModParticles.DIVINE_MAIN.get(), 0, 1, 0, 0.1, 0, 0);
        cl.addParticle(ModParticles.DIVINE_SECONDARY.get(), 0, 1, 0, 0, 0, 0);
        assertEquals(2, cl.particles.size());
        DivineParticle main = (DivineParticle) cl.particles.get(0), sec = (DivineParticle) cl.particles.get(1);
        // Main particles live 8 to 14 ticks and secondary ones 7 to 12.
        assertTrue(main.lifetime >= 8 && main.lifetime <= 14 && sec.lifetime >= 7 && sec.lifetime <= 12);
        mc.tick();
        // One tick scales the main particle's x speed by 0.94, from 0.1 to 0.094.
        assertEquals(0.1 * 0.94, main.xd, 1e-6);
        // With the first tick that makes 16 ticks, more than the longest lifetime of 14, so both
        // particles are gone.
        for (int i = 0; i < 15; i++) mc.tick();
        assertTrue(cl.particles.isEmpty());
    }

    @Test
    void enchanterScreenDrawsLabelsLevelAndItems() throws Exception {
        ServerPlayer p = TestWorld.reset();
        Minecraft mc = Minecraft.getInstance();
        p.experienceLevel = 37;
        p.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        // A client tick before opening the screen lets the client see the level 37 and five
        // diamonds set on the server player.
        mc.tick();
        MenuScreens.open(ModMenus.COSMIC_ENCHANTER.get(), 1, Component.literal("Enchanter"));
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        mc.screen.render(g, 0, 0, 0);
        List<String> t = g.draws.stream().map(d -> d.text()).toList();
        // The expected texts are the title, the tier prompt, the player's level and the diamond
        // stack written as id x count; on failure the message lists every drawn text.
        assertTrue(t.containsAll(List.of("COSMIC ENCHANTER", "CHOOSE A TIER", "37", "minecraft:diamond x5")), t.toString());
        mc.player.closeContainer();
        // Closes the menu and clears the screen so later tests start with no screen open.
        mc.setScreen(null);
    }
}
