/*
 * Draws the cosmic enchanter screen for MidaNorMenu on a 512x384 background and turns left clicks
 * on three tier rows into menu button clicks. The row rectangles come from the TIER_* constants,
 * which both mouseClicked (hit-testing) and drawTierHover (outline) use, so changing one constant
 * moves both. extractBackground paints the texture, then labels, XP bar and hover outline in that
 * order, each over the last. The built-in title and inventory labels are turned off; all text
 * comes from drawLabels.
 */
package com.midanor.client;

import com.midanor.MidaNorMod;
import com.midanor.menu.MidaNorMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class MidaNorScreen extends AbstractContainerScreen<MidaNorMenu> {
    private static final Identifier COSMIC_FONT = Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "cosmic_medium");
    private static final Identifier COSMIC_BOLD_FONT = Identifier.fromNamespaceAndPath(MidaNorMod.MOD_ID, "cosmic_bold");
    private static final Identifier BACKGROUND = Identifier.fromNamespaceAndPath(
            MidaNorMod.MOD_ID,
            "textures/gui/cosmic_enchanter.png"
    );

    /**
     * Colours are ARGB with an opaque alpha byte, as the fill and text calls expect.
     */
    private static final int ELITE = 0xFF35C8FF;
    private static final int ULTIMATE = 0xFFFFD43B;
    private static final int LEGENDARY = 0xFFFF8A24;
    private static final int TEXT = 0xFFF4E9FF;
    private static final int MUTED = 0xFFCDB7DE;

    /**
     * Rows are in screen-relative pixels: x 176 to 343, Elite y 57 to 88, Ultimate 100 to 131,
     * Legendary 143 to 174.
     */
    private static final int TIER_X = 176;
    private static final int TIER_W = 168;
    private static final int ELITE_Y = 57;
    private static final int ULTIMATE_Y = 100;
    private static final int LEGENDARY_Y = 143;
    private static final int TIER_H = 32;

    public MidaNorScreen(MidaNorMenu menu, Inventory inventory, Component title) {
        // The image size must match the background texture size given to blit in
        // extractBackground.
        super(menu, inventory, title, 512, 384);
        this.titleLabelX = 0;
        this.titleLabelY = 0;
        this.inventoryLabelX = 0;
        this.inventoryLabelY = 0;
    }

    /**
     * Sends the button id with this menu's container id through the client game mode. Nothing is
     * sent while no game mode exists.
     */
    private void press(int id) {
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button (0) selects a tier.
        if (event.button() == 0) {
            // Convert to screen-relative coordinates: with leftPos 100 and topPos 50, a click at
            // (300, 120) gives (200, 70), which falls in the Elite row.
            double x = event.x() - leftPos;
            double y = event.y() - topPos;

            if (x >= TIER_X && x < TIER_X + TIER_W) {
                if (y >= ELITE_Y && y < ELITE_Y + TIER_H) {
                    press(MidaNorMenu.ELITE_BUTTON);
                    // Returning true consumes the click so the normal slot handling below does not
                    // also act on it.
                    return true;
                }
                if (y >= ULTIMATE_Y && y < ULTIMATE_Y + TIER_H) {
                    press(MidaNorMenu.ULTIMATE_BUTTON);
                    return true;
                }
                if (y >= LEGENDARY_Y && y < LEGENDARY_Y + TIER_H) {
                    press(MidaNorMenu.LEGENDARY_BUTTON);
                    return true;
                }
            }
        }
        // Other buttons and clicks outside the rows fall through to the normal container click
        // handling.
        return super.mouseClicked(event, doubleClick);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The full 512x384 texture is drawn at 1:1 from its top-left corner.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 512, 384);
        drawLabels(graphics);
        drawXpBar(graphics);
        drawTierHover(graphics, mouseX, mouseY);
    }

    private void drawLabels(GuiGraphicsExtractor graphics) {
        drawPlaque(graphics, leftPos + 150, topPos + 7, 212, 24, 0xCC09051A, 0xFF7C2BFF, ELITE);

        // The push/pop pair limits the 1.22 scale to the title. Translating before scaling keeps
        // the title centred on (256, 12) while only its glyphs grow.
        graphics.pose().pushMatrix();
        graphics.pose().translate(leftPos + 256, topPos + 12);
        graphics.pose().scale(1.22F, 1.22F);
        graphics.centeredText(this.font, cosmicBold("COSMIC ENCHANTER"), 0, 0, TEXT);
        graphics.pose().popMatrix();

        drawPlaque(graphics, leftPos + 44, topPos + 55, 78, 19, 0xCC09051A, 0xFF7C2BFF, ELITE);
        graphics.centeredText(this.font, cosmicBold("INPUT BOOK"), leftPos + 83, topPos + 61, TEXT);

        drawPlaque(graphics, leftPos + 205, topPos + 37, 110, 18, 0xCC09051A, 0xFF7C2BFF, ELITE);
        graphics.centeredText(this.font, cosmicBold("CHOOSE A TIER"), leftPos + 260, topPos + 42, TEXT);

        graphics.centeredText(this.font, cosmic("Elite"), leftPos + 235, topPos + 67, ELITE);
        // The XP costs shown here are literal strings, not read from the menu.
        graphics.text(this.font, cosmic("10 XP"), leftPos + 292, topPos + 67, 0xFFC6EEFF, false);

        graphics.centeredText(this.font, cosmic("Ultimate"), leftPos + 235, topPos + 110, ULTIMATE);
        graphics.text(this.font, cosmic("20 XP"), leftPos + 292, topPos + 110, 0xFFFFF2A8, false);

        graphics.centeredText(this.font, cosmic("Legendary"), leftPos + 235, topPos + 153, LEGENDARY);
        graphics.text(this.font, cosmic("30 XP"), leftPos + 292, topPos + 153, 0xFFFFC78C, false);

        drawPlaque(graphics, leftPos + 379, topPos + 39, 104, 18, 0xCC09051A, 0xFF7C2BFF, ELITE);
        graphics.centeredText(this.font, cosmicBold("TIER COSTS"), leftPos + 431, topPos + 44, TEXT);

        graphics.text(this.font, cosmicBold("Elite"), leftPos + 382, topPos + 82, ELITE, true);
        graphics.text(this.font, cosmic("10 XP"), leftPos + 449, topPos + 82, 0xFFC6EEFF, false);

        graphics.text(this.font, cosmicBold("Ultimate"), leftPos + 382, topPos + 111, ULTIMATE, true);
        graphics.text(this.font, cosmic("20 XP"), leftPos + 449, topPos + 111, 0xFFFFF2A8, false);

        graphics.text(this.font, cosmicBold("Legendary"), leftPos + 382, topPos + 140, LEGENDARY, true);
        graphics.text(this.font, cosmic("30 XP"), leftPos + 449, topPos + 140, 0xFFFFC78C, false);

        drawPlaque(graphics, leftPos + 103, topPos + 220, 102, 18, 0xCC09051A, 0xFF7C2BFF, ELITE);
        graphics.text(this.font, cosmicBold("INVENTORY"), leftPos + 111, topPos + 225, TEXT, true);

        drawPlaque(graphics, leftPos + 381, topPos + 213, 100, 19, 0xCC09051A, 0xFF7C2BFF, ELITE);
        graphics.centeredText(this.font, cosmicBold("XP LEVEL"), leftPos + 431, topPos + 218, TEXT);

        // Shows level 0 while no client player exists.
        int level = this.minecraft != null && this.minecraft.player != null ? this.minecraft.player.experienceLevel : 0;
        graphics.centeredText(this.font, cosmicBold(Integer.toString(level)), leftPos + 431, topPos + 242, TEXT);
        graphics.centeredText(this.font, cosmic("XP PROGRESS"), leftPos + 431, topPos + 282, MUTED);
    }

    private Component cosmic(String text) {
        return Component.literal(text).withStyle(Style.EMPTY.withFont(new FontDescription.Resource(COSMIC_FONT)));
    }

    private Component cosmicBold(String text) {
        return Component.literal(text).withStyle(Style.EMPTY.withFont(new FontDescription.Resource(COSMIC_BOLD_FONT)).withBold(true));
    }

    private void drawPlaque(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int fill, int border, int accent) {
        graphics.fill(x, y, x + width, y + height, fill);
        graphics.outline(x, y, width, height, border);
        graphics.horizontalLine(x + 3, x + width - 4, y + 1, accent);
        graphics.horizontalLine(x + 10, x + width - 11, y + height - 2, 0xFF34125C);
    }

    private void drawXpBar(GuiGraphicsExtractor graphics) {
        if (this.minecraft == null || this.minecraft.player == null) return;
        int barX = leftPos + 386;
        int barY = topPos + 330;
        int barWidth = 92;
        // experienceProgress is the fraction toward the next level: 0.5 fills 46 of the 92 px.
        int filled = Math.round(this.minecraft.player.experienceProgress * barWidth);
        graphics.fill(barX, barY, barX + barWidth, barY + 6, 0xFF12081E);
        // Skips drawing a fill of zero width.
        if (filled > 0) {
            graphics.fill(barX, barY, barX + filled, barY + 6, 0xFFB52DFF);
        }
        // The outline sits 1 px outside the bar on every side, making it 94 by 8.
        graphics.outline(barX - 1, barY - 1, barWidth + 2, 8, 0xFF7C2BB2);
    }

    private void drawTierHover(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int x = mouseX - leftPos;
        int y = mouseY - topPos;
        // Uses the same bounds as mouseClicked. The else-if chain outlines at most one row.
        if (x < TIER_X || x >= TIER_X + TIER_W) return;
        if (y >= ELITE_Y && y < ELITE_Y + TIER_H) {
            graphics.outline(leftPos + TIER_X, topPos + ELITE_Y, TIER_W, TIER_H, ELITE);
        } else if (y >= ULTIMATE_Y && y < ULTIMATE_Y + TIER_H) {
            graphics.outline(leftPos + TIER_X, topPos + ULTIMATE_Y, TIER_W, TIER_H, ULTIMATE);
        } else if (y >= LEGENDARY_Y && y < LEGENDARY_Y + TIER_H) {
            graphics.outline(leftPos + TIER_X, topPos + LEGENDARY_Y, TIER_W, TIER_H, LEGENDARY);
        }
    }

    /**
     * Every slot in the menu is drawn through extractSlot.
     */
    protected void extractSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (Slot slot : this.menu.slots) {
            extractSlot(graphics, slot, mouseX, mouseY);
        }
    }

    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        // Empty slots draw nothing.
        if (!slot.hasItem()) return;
        // A count is shown only for stacks above 1; passing null leaves the number off.
        String itemCount = slot.getItem().getCount() > 1 ? Integer.toString(slot.getItem().getCount()) : null;
        renderSlotContents(graphics, slot.getItem(), slot, itemCount);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Labels are drawn by drawLabels as part of the background.
    }
}
