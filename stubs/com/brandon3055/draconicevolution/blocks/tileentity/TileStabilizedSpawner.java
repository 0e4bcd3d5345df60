// Stand-in for Draconic Evolution's stabilized spawner.
package com.brandon3055.draconicevolution.blocks.tileentity;

import java.util.concurrent.atomic.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public final class TileStabilizedSpawner extends BlockEntity {
    public final AtomicReference<ItemStack> mobSoul = new AtomicReference<>();
    public final AtomicReference<SpawnerTier> spawnerTier = new AtomicReference<>(SpawnerTier.BASIC);
    public final AtomicReference<Boolean> isPowered = new AtomicReference<>(false);

    /**
     * Draconic Evolution also has DRACONIC and CHAOTIC tiers.
     */
    public enum SpawnerTier { BASIC, WYVERN }
}
