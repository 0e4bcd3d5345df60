// Stand-in for Mojang's pose stack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import net.minecraft.world.phys.*;

public final class PoseStack {
    /**
     * Offsets only; Mojang's PoseStack keeps full matrices.
     */
    private final ArrayDeque<Vec3> poses = new ArrayDeque<>(List.of(Vec3.ZERO));

    public void pushPose() { poses.push(last()); }
    public void popPose() { poses.pop(); }
    public void translate(double x, double y, double z) { poses.push(poses.pop().add(x, y, z)); }
    public Vec3 last() { return poses.peek(); }
}
