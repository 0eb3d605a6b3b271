// Stand-in for the host's Player: inventory, abilities, XP, chat received, menus and attacks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    public final List<Component> chat = new ArrayList<>();
    public int experienceLevel, totalExperience;
    public float experienceProgress;
    public final AbstractContainerMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final String name;

    // The client's player passes the server player's inventory so both see the same stacks.
    protected Player(Level level, String name, @Nullable Inventory shared) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.inventory = shared != null ? shared : new Inventory(this);
        // A plain 41-slot menu; the public InventoryMenu also holds a 2x2 crafting grid and its
        // result slot.
        this.inventoryMenu = new AbstractContainerMenu(null, 0) {
            {
                for (int i = 0; i < 41; i++) addSlot(new Slot(inventory, i, 0, 0));
            }

            @Override
            public ItemStack quickMoveStack(Player player, int index) {
                // Shift-click moves nothing here; the public inventory menu moves stacks between
                // the hotbar, main slots and armor.
                return ItemStack.EMPTY;
            }

            @Override
            public boolean stillValid(Player player) {
                return true;
            }
        };
        this.containerMenu = inventoryMenu;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    // The main hand is the selected hotbar slot; armor and offhand live in the inventory's last five slots.
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(slotIndex(slot));
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(slotIndex(slot), stack);
    }

    private int slotIndex(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedSlot() : slot == EquipmentSlot.OFFHAND ? 40 : 34 + slot.ordinal();
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public void sendOverlayMessage(Component message) {
        chat.add(message);
    }

    // Points needed to go from the current level to the next.
    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void giveExperiencePoints(int points) {
        totalExperience = Math.max(0, totalExperience + points);
        float have = experienceProgress * getXpNeededForNextLevel() + points;
        while (have >= getXpNeededForNextLevel()) {
            have -= getXpNeededForNextLevel();
            experienceLevel++;
        }
        while (have < 0 && experienceLevel > 0) {
            experienceLevel--;
            have += getXpNeededForNextLevel();
        }
        experienceProgress = Math.max(0, have) / getXpNeededForNextLevel();
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    // Drops the stack in front of the eyes as an item entity.
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // throwRandomly is ignored; the public drop flings the stack in a random direction when it
        // is true.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        item.setDeltaMovement(getLookAngle().scale(0.3));
        level().addFreshEntity(item);
        return item;
    }

    public void attack(Entity target) {
        if (level() instanceof ServerLevel server) {
            // Deals flat ATTACK_DAMAGE; the public attack also scales by the cooldown and adds
            // crits, knockback and sweeping.
            target.hurtServer(server, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
