/*
 * Plays a looping sound on the player category that follows the listener at constant loudness. A
 * caller toggles it with setActive. tick raises the volume toward 0.75 while active, and after
 * deactivation lowers it to silence and stops the sound.
 */
package com.midanor.client;

import com.midanor.ModSounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class DivineImmolationSound extends AbstractTickableSoundInstance {
    private static final float MAX_VOLUME = 0.75F;

    private boolean active;
    private boolean fadingOut;

    public DivineImmolationSound() {
        super(ModSounds.DIVINE_IMMOLATION_WIELDER.get(), SoundSource.PLAYERS, RandomSource.create());
        this.looping = true;
        this.delay = 0;
        // Relative playback with no attenuation keeps the sound at full loudness wherever the
        // listener moves.
        this.relative = true;
        this.attenuation = SoundInstance.Attenuation.NONE;
        this.volume = MAX_VOLUME;
        this.pitch = 1.0F;
        this.active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Reactivating cancels a fade in progress. Deactivating starts the fade that tick carries
        // out.
        if (active) {
            this.fadingOut = false;
        } else {
            this.fadingOut = true;
        }
    }

    public void tick() {
        if (active) {
            // The volume starts at the maximum, so this ramp only matters after a reactivation.
            // From 0 it takes 13 ticks to reach 0.75.
            volume = Math.min(MAX_VOLUME, volume + 0.06F);
            return;
        }

        if (fadingOut) {
            // A fade from 0.75 takes 17 ticks, since 0.75 / 0.045 is about 16.7.
            volume = Math.max(0.0F, volume - 0.045F);
            // The small threshold catches float leftovers above zero before stop() is called.
            if (volume <= 0.001F) {
                fadingOut = false;
                stop();
            }
        }
    }
}
