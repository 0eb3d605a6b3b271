// Stand-in for the host's DefaultAttributes: attribute suppliers per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    // Vanilla types the mod does not register get the player set or a monster set at walking speed.
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        return SUPPLIERS.computeIfAbsent(type, t -> (t == EntityType.PLAYER ? Player.createAttributes()
                : Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25)).build());
    }

    private DefaultAttributes() {
    }
}
