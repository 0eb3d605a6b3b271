// Stand-in for the host's Enchantments: keys of the vanilla enchantments in use, registered on load.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = register("protection");
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking");
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");
    public static final ResourceKey<Enchantment> LOOTING = register("looting");

    private static ResourceKey<Enchantment> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // The game's Enchantments class only holds these keys, and the game loads enchantments
        // from data packs instead of registering them here.
        Registry.register(new RegistryAccess().lookupOrThrow(Registries.ENCHANTMENT), id, new Enchantment());
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }

    private Enchantments() {
    }
}
