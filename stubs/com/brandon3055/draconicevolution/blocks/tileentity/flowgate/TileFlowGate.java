// Stand-in for Draconic Evolution's flow gate.
package com.brandon3055.draconicevolution.blocks.tileentity.flowgate;

import java.util.concurrent.atomic.*;

import net.minecraft.world.level.block.entity.*;

public final class TileFlowGate extends BlockEntity {
    public final AtomicReference<Long> minFlow = new AtomicReference<>(0L);
    public final AtomicReference<Long> maxFlow = new AtomicReference<>(0L);
    public final AtomicReference<Integer> rsSignal = new AtomicReference<>(0);
}
