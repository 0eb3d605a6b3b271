// Stand-in for the host's KeyMapping: a named key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Set<Category> CATEGORIES = new HashSet<>();
    public static final List<KeyMapping> ALL = new ArrayList<>();
    public final String name;
    public final Category category;
    private int clickCount;

    /**
     * Ignores type and key and, unlike the game, never adds itself to ALL.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.category = category;
    }

    public void press() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
    }
}
