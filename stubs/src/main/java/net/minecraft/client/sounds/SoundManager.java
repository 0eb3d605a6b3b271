// Stand-in for the host's SoundManager: keeps the playing sounds and ticks the tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    /**
     * This stub only appends to playing, without the host's checks or any audio output.
     */
    public void play(SoundInstance sound) {
        playing.add(sound);
    }

    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof AbstractTickableSoundInstance t && !t.isStopped()) {
                t.tick();
            }
        }
        playing.removeIf(s -> s instanceof AbstractTickableSoundInstance t && t.isStopped());
    }
}
