// Stand-in for the host's ArmorModelSet: one value per armor piece (head, chest, legs, feet).
package net.minecraft.client.renderer.entity;

import java.util.function.Function;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
    public static <T> ArmorModelSet<T> bake(ArmorModelSet<ModelLayerLocation> layers, EntityModelSet models, Function<ModelPart, T> factory) {
        Function<ModelLayerLocation, T> bake = loc -> factory.apply(models.bakeLayer(loc));
        return new ArmorModelSet<>(bake.apply(layers.head), bake.apply(layers.chest), bake.apply(layers.legs), bake.apply(layers.feet));
    }
}
