// Stand-in for Draconic Evolution's reactor core.
package com.brandon3055.draconicevolution.blocks.reactor.tileentity;

import java.util.concurrent.atomic.*;

import net.minecraft.world.level.block.entity.*;

public final class TileReactorCore extends BlockEntity {
    public final AtomicReference<Double> reactableFuel = new AtomicReference<>(0D);
}
