// Stand-in for Ponder's scene helpers.
package net.createmod.ponder.api.scene;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public final class SceneBuildingUtil {
    /**
     * Ponder hands back separate selection and vector helpers; this stub returns itself from both.
     */
    public SceneBuildingUtil select() { return this; }
    public SceneBuildingUtil vector() { return this; }
    public Selection position(BlockPos pos) { return new Selection(List.of(pos)); }
    public Vec3 blockSurface(BlockPos pos, Direction face) { return Vec3.atCenterOf(pos).add(face.x * .5D, face.y * .5D, face.z * .5D); }
}
