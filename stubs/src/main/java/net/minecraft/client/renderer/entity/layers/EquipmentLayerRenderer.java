// Stand-in for the host's EquipmentLayerRenderer: draws worn equipment (nothing is drawn here).
package net.minecraft.client.renderer.entity.layers;

public class EquipmentLayerRenderer {
}
