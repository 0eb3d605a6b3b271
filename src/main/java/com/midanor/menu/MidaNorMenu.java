/*
 * Runs a one-slot enchanting screen where a player places plain books and spends experience levels
 * to roll a random enchanted book from one of three tiers. Slot 0 is the book input and slots 1 to
 * 36 mirror the player's inventory, a layout that quickMoveStack relies on for shift-click
 * routing. clickMenuButton checks the button id, the level cost and the input book, then picks an
 * enchant name and a tier, takes the levels and one book, and hands over the book built by
 * CosmicEnchantments. On close, the server returns any leftover input to the player.
 */
package com.midanor.menu;

import com.midanor.CosmicEnchantments;
import com.midanor.ModSounds;
import com.midanor.block.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MidaNorMenu extends AbstractContainerMenu {
    /**
     * Button ids sent through clickMenuButton; they also serve as the switch labels that pick the
     * cost and the enchant pool.
     */
    public static final int ELITE_BUTTON = 0;
    public static final int ULTIMATE_BUTTON = 1;
    public static final int LEGENDARY_BUTTON = 2;

    /**
     * Pixel origin of the player inventory grid on the screen; neighbouring slots are SLOT_SPACING
     * pixels apart.
     */
    private static final int INVENTORY_X = 110;
    private static final int INVENTORY_Y = 247;
    private static final int SLOT_SPACING = 18;

    private final Container input;
    private final ContainerLevelAccess access;

    /**
     * Constructor used by the MenuType factory: a fresh one-slot container and NULL access, so the
     * slot layout matches the server's.
     */
    public MidaNorMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new SimpleContainer(1), ContainerLevelAccess.NULL);
    }

    public MidaNorMenu(int containerId, Inventory playerInventory, Container input, ContainerLevelAccess access) {
        super(ModMenus.COSMIC_ENCHANTER.get(), containerId);
        this.input = input;
        this.access = access;
        // Slot 0 accepts only plain books, the same check clickMenuButton makes before charging
        // anything.
        this.addSlot(new Slot(input, 0, 74, 102) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.BOOK);
            }

            @Override
            public int getMaxStackSize() {
                return 64;
            }
        });
        // Added after the input so the player slots occupy menu indices 1 to 36.
        addPlayerInventory(playerInventory);
    }

    private void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main rows; for example row 1, col 2 maps to
                // index 20 at x 146, y 265.
                this.addSlot(new Slot(inventory, col + row * 9 + 9, INVENTORY_X + col * SLOT_SPACING, INVENTORY_Y + row * SLOT_SPACING));
            }
        }

        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 sit in their own row at y 301, below the main grid.
            this.addSlot(new Slot(inventory, col, INVENTORY_X + col * SLOT_SPACING, 301));
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Rejects ids outside the three buttons before any cost or roll.
        if (id < 0 || id > 2) {
            return false;
        }

        int cost = switch (id) {
            case ELITE_BUTTON -> 10;
            case ULTIMATE_BUTTON -> 20;
            case LEGENDARY_BUTTON -> 30;
            default -> 0;
        };

        // Every failing check returns before anything is consumed; levels and the book are taken
        // only after all checks pass.
        if (player.experienceLevel < cost) {
            return false;
        }

        ItemStack inputBook = input.getItem(0);
        if (!inputBook.is(Items.BOOK)) {
            return false;
        }

        // Each tier rolls uniformly from its own pool of 5 elite, 4 ultimate or 7 legendary names;
        // the default arm is the last entry of each pool.
        String enchant = switch (id) {
            case ELITE_BUTTON -> switch (player.getRandom().nextInt(5)) {
                case 0 -> "implants";
                case 1 -> "silk";
                case 2 -> "execute";
                case 3 -> "springs";
                default -> "paralyze";
            };
            case ULTIMATE_BUTTON -> switch (player.getRandom().nextInt(4)) {
                case 0 -> "angelic";
                case 1 -> "ender_walker";
                case 2 -> "dodge";
                default -> "ice_aspect";
            };
            case LEGENDARY_BUTTON -> switch (player.getRandom().nextInt(7)) {
                case 0 -> "aegis";
                case 1 -> "overload";
                case 2 -> "lifesteal";
                case 3 -> "rage";
                case 4 -> "deathbringer";
                case 5 -> "inquisitive";
                default -> "gears";
            };
            default -> "implants";
        };

        // Highest tier the rolled enchant can come out at
        int maxTier = switch (enchant) {
            case "implants", "overload", "springs", "deathbringer", "gears" -> 3;
            case "angelic", "lifesteal", "ender_walker", "dodge" -> 5;
            case "inquisitive" -> 4;
            case "aegis", "rage" -> 6;
            case "execute" -> 7;
            case "paralyze" -> 4;
            case "ice_aspect" -> 3;
            case "silk" -> 1;
            default -> 1;
        };

        // Spends the tier's level cost and exactly one book, so a stack of books allows repeated
        // clicks.
        player.giveExperienceLevels(-cost);
        input.removeItem(0, 1);

        // nextInt(maxTier) gives 0 to maxTier-1, so the tier spans 1 to maxTier; for example
        // deathbringer (maxTier 3) yields 1, 2 or 3, and silk always yields 1.
        int tier = 1 + player.getRandom().nextInt(maxTier);
        ItemStack result = CosmicEnchantments.createBook(enchant, tier);
        // With a full inventory, the book is dropped at the player instead of being lost.
        if (!player.getInventory().add(result)) {
            player.drop(result, false);
        }

        // The sound packet goes only to this player's connection, at volume 0.78 and pitch 1.0;
        // calls on the client side skip it.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.connection.send(new ClientboundSoundEntityPacket(
                    BuiltInRegistries.SOUND_EVENT.wrapAsHolder(ModSounds.COSMIC_ENCHANTER_SFX.get()),
                    SoundSource.PLAYERS,
                    serverPlayer,
                    0.78F,
                    1.0F,
                    serverPlayer.getRandom().nextLong()
            ));
        }

        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack moved = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return moved;
        }

        ItemStack stack = slot.getItem();
        moved = stack.copy();
        // From the input, books go to the player slots, filled from the end of the range; from a
        // player slot, items go only to slot 0, where mayPlace admits only books.
        if (index == 0) {
            if (!this.moveItemStackTo(stack, 1, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }

        // A fully moved stack empties the source slot; a partial move only marks the slot changed.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        // Passes while the bound position still holds the cosmic enchanter block and the player is
        // within reach; with NULL access it passes.
        return AbstractContainerMenu.stillValid(this.access, player, ModBlocks.COSMIC_ENCHANTER.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Runs only on the server, so leftover books are handed back or dropped once.
        if (!player.level().isClientSide()) {
            this.clearContainer(player, this.input);
        }
    }
}
