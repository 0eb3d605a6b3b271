// Stand-in for the host's GameRenderer: projects world points through the local player's camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
    private static final double NEAR = 0.05;
    private static final double FAR = 512.0;
    /**
     * Fixed 70 degree field of view, where the game uses the player's FOV setting and its
     * modifiers.
     */
    private static final double TAN_HALF_FOV = Math.tan(Math.toRadians(70.0) / 2.0);
    private final Minecraft minecraft;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Vec3 projectPointToScreen(Vec3 point) {
        Vec3 eye = minecraft.player.getEyePosition();
        Vec3 f = minecraft.player.getLookAngle();
        double dx = point.x - eye.x, dy = point.y - eye.y, dz = point.z - eye.z;
        // Right is forward x up, up is right x forward.
        double len = Math.max(Math.sqrt(f.x * f.x + f.z * f.z), 1e-9);
        double rx = -f.z / len, rz = f.x / len;
        double ux = -rz * f.y, uy = rz * f.x - rx * f.z, uz = rx * f.y;
        double depth = dx * f.x + dy * f.y + dz * f.z;
        double aspect = (double) minecraft.getWindow().getWidth() / minecraft.getWindow().getHeight();
        double x = (dx * rx + dz * rz) / (depth * TAN_HALF_FOV * aspect);
        double y = (dx * ux + dy * uy + dz * uz) / (depth * TAN_HALF_FOV);
        return new Vec3(x, y, depth <= 0 ? depth : FAR / (FAR - NEAR) * (1.0 - NEAR / depth));
    }
}
