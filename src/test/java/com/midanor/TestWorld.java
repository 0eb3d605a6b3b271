/*
 * Holds one shared server world and its player for all tests. reset() starts the launcher and
 * returns the world and player to a known state before each test. level() reads the level from the
 * player, so it is whichever world the player is in.
 */
package com.midanor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// The launcher's one world, shared by all tests: reset() gives back the op player at the origin, in survival,
// empty-handed and without XP, in a world with no other entities.
final class TestWorld {
    private TestWorld() {
    }

    static ServerPlayer reset() throws Exception {
        Main.start();
        ServerPlayer player = Main.player;
        ServerLevel level = level();
        // Discards every entity other than the player within 1000 blocks of the origin. Blocks are
        // not restored, so tests that place blocks must remove them themselves.
        level.getEntitiesOfClass(Entity.class, new AABB(new BlockPos(0, 0, 0)).inflate(1000), e -> e != player).forEach(Entity::discard);
        player.getAbilities().instabuild = false;
        // Only the main inventory list is emptied here. The offhand and armour are emptied through
        // setItemSlot below.
        player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
        player.getInventory().setSelectedSlot(0);
        for (EquipmentSlot slot : List.of(EquipmentSlot.OFFHAND, EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            player.setItemSlot(slot, ItemStack.EMPTY);
        }
        player.setPos(0.5, 0, 0.5);
        player.setDeltaMovement(Vec3.ZERO);
        player.setXRot(0);
        player.setYRot(0);
        player.experienceLevel = 0;
        player.totalExperience = 0;
        player.experienceProgress = 0;
        player.setHealth(player.getMaxHealth());
        // Empties the player's persistent data, so values the mod stored in one test are not read
        // by the next.
        player.getPersistentData().keySet().clear();
        // Recorded chat, sounds and particles are cleared so each test sees only what it caused.
        player.chat.clear();
        Minecraft.getInstance().player.chat.clear();
        level.playedSounds.clear();
        level.sentParticles.clear();
        return player;
    }

    static ServerLevel level() {
        return (ServerLevel) Main.player.level();
    }
}
