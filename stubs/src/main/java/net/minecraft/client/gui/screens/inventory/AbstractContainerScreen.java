// Stand-in for the host's AbstractContainerScreen: a screen centred over a container menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    public final T menu;
    public final int imageWidth;
    public final int imageHeight;
    public int leftPos;
    public int topPos;
    protected int titleLabelX;
    protected int titleLabelY;
    protected int inventoryLabelX;
    protected int inventoryLabelY;

    /**
     * Ignores inventory and leaves the label positions at zero, where the game starts them at 8
     * and 6 for the title and at 8 and imageHeight minus 94 for the inventory.
     */
    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        extractSlots(graphics, mouseX, mouseY);
        extractLabels(graphics, mouseX, mouseY);
    }

    public abstract void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void extractSlots(GuiGraphicsExtractor graphics, int mouseX, int mouseY);

    protected abstract void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY);

    protected void renderSlotContents(GuiGraphicsExtractor graphics, ItemStack stack, Slot slot, String count) {
        String item = BuiltInRegistries.ITEM.getKey(stack.getItem()) + (count == null ? "" : " x" + count);
        graphics.add("item", item, leftPos + slot.x, topPos + slot.y, 16, 16, -1);
    }
}
