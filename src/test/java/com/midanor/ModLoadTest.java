/*
 * Starts the launcher and checks registration. Every public DeferredHolder field in the eight
 * registry classes must resolve to a non-null value, 49 of them in all. The command tree's roots
 * must include the listed names, the probe must have default attributes, and the captain must have
 * a renderer.
 */
package com.midanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midanor.block.ModBlocks;
import com.midanor.blockentity.ModBlockEntities;
import com.midanor.entity.ModEntities;
import com.midanor.item.ModCreativeTabs;
import com.midanor.item.ModItems;
import com.midanor.menu.ModMenus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.Main;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void launcherResolvesEveryHolderAndRegistersCommandsAndSubscribers() throws Exception {
        Main.start();
        int holders = 0;
        for (Class<?> c : List.of(ModBlocks.class, ModItems.class, ModEntities.class, ModBlockEntities.class,
                ModMenus.class, ModSounds.class, ModParticles.class, ModCreativeTabs.class)) {
            // Only public fields are seen. Each is read as a static field and counted if it holds
            // a DeferredHolder, so adding or removing a registered entry changes the expected 49.
            for (Field f : c.getFields()) {
                if (f.get(null) instanceof DeferredHolder<?, ?> h) {
                    assertNotNull(h.get(), f.getName());
                    holders++;
                }
            }
        }
        assertEquals(49, holders);
        Set<String> roots = Main.commands.getDispatcher().getRoot().getChildren().stream()
                .map(n -> n.getName()).collect(Collectors.toSet());
        // Other commands may also exist. The full root set becomes the failure message, to show
        // what was registered.
        assertTrue(roots.containsAll(Set.of("kit", "smite", "ct", "splitsouls", "envoy", "ccenchant")), roots.toString());
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.COSMIC_PROBE.get()));
        assertNotNull(EntityRenderers.RENDERERS.get(ModEntities.COSMONAUT_CAPTAIN.get()));
    }
}
