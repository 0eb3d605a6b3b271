// Stand-in for the host's Particle: a client particle that ages, drifts and expires.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    public double x, y, z, xd, yd, zd;
    public int age;
    public int lifetime;
    public boolean removed;
    public float gravity;
    public float friction = 0.98F;
    public boolean hasPhysics = true;
    public float alpha = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    /**
     * Ignores hasPhysics and collisions; lifetime stays 0 unless set, where the game picks a
     * random one.
     */
    public void tick() {
        if (age++ >= lifetime) {
            removed = true;
            return;
        }
        yd -= 0.04 * gravity;
        x += xd;
        y += yd;
        z += zd;
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }
}
