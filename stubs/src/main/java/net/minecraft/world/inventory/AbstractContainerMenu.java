// Stand-in for the host's AbstractContainerMenu: slots, the carried stack and the click rules of a menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemStackedOnOtherEvent;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    // Both sides share the player's inventory here, so there is nothing to send.
    public void broadcastChanges() {
    }

    public void removed(Player player) {
        giveBack(player, carried);
        carried = ItemStack.EMPTY;
    }

    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) giveBack(player, container.removeItemNoUpdate(i));
    }

    private static void giveBack(Player player, ItemStack stack) {
        if (!stack.isEmpty() && !player.getInventory().add(stack)) player.drop(stack, false);
    }

    public static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.distanceToSqr(pos.getCenter()) <= 64.0, true);
    }

    // First tops up equal stacks in [start, end), then puts the rest into the first empty slot that takes it.
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                if (pass == 0 && stack.isStackable() && !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(there) - there.getCount());
                    if (n > 0) {
                        there.grow(n);
                        stack.shrink(n);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    return true;
                }
            }
        }
        return moved;
    }

    // PICKUP: button 0 moves the whole stack, 1 one item (placing) or half (taking). QUICK_MOVE: shift-click.
    public void clicked(int slotIndex, int button, ClickType type, Player player) {
        Slot slot = slots.get(slotIndex);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved = quickMoveStack(player, slotIndex);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotIndex);
            return;
        }
        // Every click type other than QUICK_MOVE is handled as a pickup here; the public menu
        // gives SWAP, THROW, CLONE, PICKUP_ALL and drag-splitting their own rules.
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        ItemStack there = slot.getItem();
        if (there.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) {
                slot.set(carried.split(Math.min(action == ClickAction.PRIMARY ? carried.getCount() : 1, slot.getMaxStackSize(carried))));
            }
        } else if (carried.isEmpty()) {
            // Takes without asking the slot's mayPickup, which the public menu checks first.
            carried = there.split(action == ClickAction.PRIMARY ? there.getCount() : (there.getCount() + 1) / 2);
            slot.set(there.isEmpty() ? ItemStack.EMPTY : there);
        } else if (!NeoForge.EVENT_BUS.post(new ItemStackedOnOtherEvent(carried, there, slot, action, player, carriedAccess())).isCanceled()
                && slot.mayPlace(carried)) {
            if (ItemStack.isSameItemSameComponents(carried, there)) {
                int n = Math.min(action == ClickAction.PRIMARY ? carried.getCount() : 1, slot.getMaxStackSize(there) - there.getCount());
                there.grow(Math.max(0, n));
                carried.shrink(Math.max(0, n));
                slot.setChanged();
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                ItemStack old = there;
                slot.set(carried);
                carried = old;
            }
        }
        setCarried(carried);
    }

    private SlotAccess carriedAccess() {
        return new SlotAccess() {
            @Override
            public ItemStack get() {
                return carried;
            }

            @Override
            public boolean set(ItemStack stack) {
                setCarried(stack);
                return true;
            }
        };
    }
}
