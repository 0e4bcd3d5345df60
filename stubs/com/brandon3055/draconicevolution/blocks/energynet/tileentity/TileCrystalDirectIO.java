// Stand-in for Draconic Evolution's I/O crystal.
package com.brandon3055.draconicevolution.blocks.energynet.tileentity;

import java.util.concurrent.atomic.*;

import net.minecraft.core.*;

public final class TileCrystalDirectIO extends TileCrystalBase {
    public final AtomicReference<Boolean> outputMode = new AtomicReference<>(false);
    public final AtomicReference<Direction> facing = new AtomicReference<>(Direction.DOWN);

    public void updateRotation(Direction direction) { facing.set(direction); }
}
