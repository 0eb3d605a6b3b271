// Stand-in for the host's Mth: small math helpers.
package net.minecraft.util;

public final class Mth {
    public static int floor(double v) {
        return (int) Math.floor(v);
    }

    public static float clamp(float v, float min, float max) {
        return Math.min(Math.max(v, min), max);
    }

    private Mth() {
    }
}
