// Stand-in for the host's GuiGraphicsExtractor: records each GUI draw call instead of drawing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    public final List<Draw> draws = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /**
     * Fixed at 427 by 240, where the game derives the GUI size from the window and its GUI scale.
     */
    public int guiWidth() {
        return GUI_WIDTH;
    }

    public int guiHeight() {
        return GUI_HEIGHT;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void add(String kind, String text, int x, int y, int w, int h, int color) {
        // Only the position goes through the pose, so a scaling pose leaves w and h as passed.
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        draws.add(new Draw(kind, text, Math.round(at.x), Math.round(at.y), w, h, color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        add(shadow ? "text_shadow" : "text", text.getString(), x, y, font.width(text), font.lineHeight, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        add("fill", null, x1, y1, x2 - x1, y2 - y1, color);
    }

    public void outline(int x, int y, int w, int h, int color) {
        add("outline", null, x, y, w, h, color);
    }

    public void horizontalLine(int x1, int x2, int y, int color) {
        add("hline", null, x1, y, x2 - x1 + 1, 1, color);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        add("blit", texture.toString(), x, y, w, h, -1);
    }

    public record Draw(String kind, String text, int x, int y, int w, int h, int color) {
    }
}
