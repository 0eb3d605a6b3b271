/*
 * Mod entry point: the loader passes the mod event bus to the constructor, which attaches each
 * deferred register and the entity-attribute listener so their entries are created when the bus
 * fires the registry events.
 */
package com.midanor;

import com.midanor.block.ModBlocks;
import com.midanor.blockentity.ModBlockEntities;
import com.midanor.entity.ModEntities;
import com.midanor.item.ModCreativeTabs;
import com.midanor.item.ModItems;
import com.midanor.menu.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@Mod(MidaNorMod.MOD_ID)
public final class MidaNorMod {
    public static final String MOD_ID = "midanor";

    public MidaNorMod(IEventBus modBus) {
        ModEntities.ENTITIES.register(modBus);
        // Hooks registerAttributes to the attribute event, which supplies default attributes for
        // the entity types registered on the line above.
        modBus.addListener(EntityAttributeCreationEvent.class, ModEntities::registerAttributes);
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        ModParticles.PARTICLES.register(modBus);
    }
}
