// Stand-in for the host's Style: colour, bold and font of a text; null means unset.
package net.minecraft.network.chat;

public record Style(Integer color, Boolean bold, FontDescription font) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(int rgb) {
        return new Style(rgb, bold, font);
    }

    public Style withBold(Boolean b) {
        return new Style(color, b, font);
    }

    public Style withFont(FontDescription f) {
        return new Style(color, bold, f);
    }

    // This style's set values over the other's.
    public Style applyTo(Style other) {
        return new Style(color != null ? color : other.color, bold != null ? bold : other.bold, font != null ? font : other.font);
    }
}
