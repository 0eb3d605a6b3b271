/*
 * Checks translations after the launcher starts. SoulGemItem.create(3) must be named "Soul Gem",
 * and each item and entity type in the mod's namespace, plus the creative tab, must have a lang
 * entry. A missing entry is detected because Component.translatable gives back the key itself when
 * no translation exists.
 */
package com.midanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.midanor.item.ModItems;
import com.midanor.item.SoulGemItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;

class ResourcesTest {
    @Test
    void soulGemIsNamedAndEveryRegisteredIdHasALangEntry() throws Exception {
        Main.start();
        assertEquals("Soul Gem", SoulGemItem.create(3).getHoverName().getString());
        for (var id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals(MidaNorMod.MOD_ID)) continue;
            String key = BuiltInRegistries.ITEM.getValue(id).getDescriptionId();
            assertNotEquals(key, Component.translatable(key).getString());
        }
        for (var id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            if (!id.getNamespace().equals(MidaNorMod.MOD_ID)) continue;
            String key = "entity.midanor." + id.getPath();
            assertNotEquals(key, Component.translatable(key).getString());
        }
        assertEquals("Cosmic", Component.translatable("itemGroup.midanor.cosmic").getString());
    }
}
