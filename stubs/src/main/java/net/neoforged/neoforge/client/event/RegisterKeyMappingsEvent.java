// Stand-in for NeoForge's RegisterKeyMappingsEvent: mod-bus registration of key categories and mappings.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void registerCategory(KeyMapping.Category category) {
        if (!KeyMapping.CATEGORIES.add(category)) {
            throw new IllegalArgumentException("Category already registered: " + category.id());
        }
    }

    public void register(KeyMapping mapping) {
        if (!KeyMapping.CATEGORIES.contains(mapping.category)) {
            throw new IllegalStateException("Unregistered category for " + mapping.name);
        }
        KeyMapping.ALL.add(mapping);
    }
}
