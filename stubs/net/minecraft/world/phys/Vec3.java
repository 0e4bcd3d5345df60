// Stand-in for Minecraft's vector.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public final class Vec3 {
    public static final Vec3 ZERO = new Vec3(0D, 0D, 0D);
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public static Vec3 atCenterOf(BlockPos pos) { return new Vec3(pos.getX() + .5D, pos.getY() + .5D, pos.getZ() + .5D); }
    public Vec3 add(double x, double y, double z) { return new Vec3(this.x + x, this.y + y, this.z + z); }
    public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }
    public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    /**
     * A zero-length vector gives NaN here, whereas Minecraft returns ZERO below length 1e-4.
     */
    public Vec3 normalize() { return scale(1D / Math.sqrt(x * x + y * y + z * z)); }
    public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
