// Stand-in for the host's SoundInstance: a sound being played on the client.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }
}
