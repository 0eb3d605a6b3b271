/*
 * Declares the mod's sound events in one deferred register that MidaNorMod attaches to the mod
 * bus. Each supplier runs only when the sound-event registry is filled, so calling get() on a
 * holder works only after registration. Other classes refer to these holders to play dodge,
 * enchanting-book, enchanter, soul-mode and enchant-proc sounds.
 */
package com.midanor;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    /**
     * Entries go into the vanilla sound-event registry under the midanor namespace, so each one's
     * full id is midanor followed by its path.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, MidaNorMod.MOD_ID);

    /**
     * createVariableRangeEvent makes the distance at which the sound can be heard scale with its
     * playback volume, instead of using one fixed range.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> DODGE_WIND =
            SOUND_EVENTS.register("dodge_wind", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "dodge_wind")));

    /**
     * Same pattern as the others: the registry name and the Identifier path are the same string,
     * in the midanor namespace.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> APPLIED_ENCHANTMENT_BOOK =
            SOUND_EVENTS.register("applied_enchantment_book", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "applied_enchantment_book")));

    public static final DeferredHolder<SoundEvent, SoundEvent> FAILED_ENCHANTMENT_BOOK =
            SOUND_EVENTS.register("failed_enchantment_book", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "failed_enchantment_book")));

    public static final DeferredHolder<SoundEvent, SoundEvent> COSMIC_ENCHANTER_SFX =
            SOUND_EVENTS.register("cosmic_enchanter_sfx", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "cosmic_enchanter_sfx")));

    public static final DeferredHolder<SoundEvent, SoundEvent> SOUL_MODE_ON =
            SOUND_EVENTS.register("soul_mode_on", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "soul_mode_on")));

    public static final DeferredHolder<SoundEvent, SoundEvent> SOUL_MODE_OFF =
            SOUND_EVENTS.register("soul_mode_off", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "soul_mode_off")));

    public static final DeferredHolder<SoundEvent, SoundEvent> NATURES_WRATH_PROC =
            SOUND_EVENTS.register("natures_wrath_proc", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "natures_wrath_proc")));

    public static final DeferredHolder<SoundEvent, SoundEvent> DIVINE_IMMOLATION_WIELDER =
            SOUND_EVENTS.register("divine_immolation_wielder", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "divine_immolation_wielder")));

    /**
     * Only the static holders are used, so the class is never instantiated.
     */
    private ModSounds() {
    }
}
