/*
 * Registers the cosmic enchanter menu type under the mod's id in the menu registry, with
 * MidaNorMenu's two-argument constructor as its factory.
 */
package com.midanor.menu;

import com.midanor.MidaNorMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MidaNorMod.MOD_ID);

    /**
     * get() on this holder works only after registration has run; MidaNorMenu's constructor calls
     * it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<MidaNorMenu>> COSMIC_ENCHANTER = MENUS.register(
            "cosmic_enchanter",
            () -> new MenuType<>(MidaNorMenu::new, FeatureFlags.DEFAULT_FLAGS)
    );

    private ModMenus() {
    }
}
