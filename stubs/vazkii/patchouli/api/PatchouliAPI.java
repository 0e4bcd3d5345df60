// Stand-in for Patchouli's API.
package vazkii.patchouli.api;

import java.util.*;

import net.minecraft.resources.*;
import vazkii.patchouli.common.multiblock.*;

public final class PatchouliAPI {
    private static final PatchouliAPI INSTANCE = new PatchouliAPI();
    public final Map<ResourceLocation, DenseMultiblock> multiblocks = new LinkedHashMap<>();

    public static PatchouliAPI get() { return INSTANCE; }
    /**
     * A repeated id silently replaces the earlier multiblock, whereas Patchouli throws.
     */
    public void registerMultiblock(ResourceLocation id, DenseMultiblock multiblock) { multiblocks.put(id, multiblock); }
}
