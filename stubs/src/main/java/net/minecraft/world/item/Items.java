// Stand-in for the host's Items: the vanilla items in use, with their item tags.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.Equippable;

public final class Items {
    /**
     * Each item here is a plain Item with at most a stack size, an equippable component and tags,
     * while the game's items also carry food, rarity and other components, and bows, shields,
     * potions and ender pearls have their own classes.
     */
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item ARROW = register("arrow", new Item.Properties());
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item.Properties());
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());
    public static final Item BREAD = register("bread", new Item.Properties());
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item COOKED_BEEF = register("cooked_beef", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item.Properties());
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item.Properties());
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item.Properties());
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item.Properties());
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item.Properties());
    public static final Item QUARTZ = register("quartz", new Item.Properties());
    public static final Item RAW_COPPER = register("raw_copper", new Item.Properties());
    public static final Item RAW_GOLD = register("raw_gold", new Item.Properties());
    public static final Item RAW_IRON = register("raw_iron", new Item.Properties());
    public static final Item REDSTONE = register("redstone", new Item.Properties());
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties());
    public static final Item SPIDER_EYE = register("spider_eye", new Item.Properties());
    public static final Item STRING = register("string", new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1));
    public static final Item SPLASH_POTION = register("splash_potion", new Item.Properties().stacksTo(1));
    public static final Item SHIELD = register("shield", new Item.Properties().stacksTo(1));
    public static final Item BOW = register("bow", new Item.Properties().stacksTo(1));
    public static final Item CROSSBOW = register("crossbow", new Item.Properties().stacksTo(1));
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().stacksTo(1), ItemTags.SWORDS);
    public static final Item IRON_AXE = register("iron_axe", new Item.Properties().stacksTo(1), ItemTags.AXES);
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item.Properties().stacksTo(1), ItemTags.PICKAXES);
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().stacksTo(1), ItemTags.SWORDS);
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item.Properties().stacksTo(1), ItemTags.AXES);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().stacksTo(1), ItemTags.PICKAXES);
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item.Properties().stacksTo(1), ItemTags.SWORDS);
    public static final Item NETHERITE_AXE = register("netherite_axe", new Item.Properties().stacksTo(1), ItemTags.AXES);
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item.Properties().stacksTo(1), ItemTags.PICKAXES);
    public static final Item IRON_HELMET = armor("iron_helmet", EquipmentSlot.HEAD, ItemTags.HEAD_ARMOR);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", EquipmentSlot.CHEST, ItemTags.CHEST_ARMOR);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", EquipmentSlot.LEGS, ItemTags.LEG_ARMOR);
    public static final Item IRON_BOOTS = armor("iron_boots", EquipmentSlot.FEET, ItemTags.FOOT_ARMOR);
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", EquipmentSlot.HEAD, ItemTags.HEAD_ARMOR);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", EquipmentSlot.CHEST, ItemTags.CHEST_ARMOR);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", EquipmentSlot.LEGS, ItemTags.LEG_ARMOR);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", EquipmentSlot.FEET, ItemTags.FOOT_ARMOR);
    public static final Item NETHERITE_HELMET = armor("netherite_helmet", EquipmentSlot.HEAD, ItemTags.HEAD_ARMOR);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", EquipmentSlot.CHEST, ItemTags.CHEST_ARMOR);
    public static final Item NETHERITE_LEGGINGS = armor("netherite_leggings", EquipmentSlot.LEGS, ItemTags.LEG_ARMOR);
    public static final Item NETHERITE_BOOTS = armor("netherite_boots", EquipmentSlot.FEET, ItemTags.FOOT_ARMOR);

    /**
     * Armor here gets only its equippable slot, while the game's armor also has durability and
     * armor attribute modifiers.
     */
    private static Item armor(String name, EquipmentSlot slot, TagKey<Item> tag) {
        return register(name, new Item.Properties().stacksTo(1).component(DataComponents.EQUIPPABLE, new Equippable(slot)), tag);
    }

    @SafeVarargs
    private static Item register(String name, Item.Properties props, TagKey<Item>... tags) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        Item item = Registry.register(BuiltInRegistries.ITEM, key.identifier(), new Item(props.setId(key)));
        // This stub binds tags in code when the item is registered, while the game fills item tags
        // from data-pack tag files.
        BuiltInRegistries.ITEM.getOrThrow(key).bindTags(List.of(tags));
        return item;
    }

    private Items() {
    }
}
