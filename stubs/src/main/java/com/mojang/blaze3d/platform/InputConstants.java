// Stand-in for the host's InputConstants: key codes and input kinds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_G = 71;

    public enum Type { KEYSYM }
}
