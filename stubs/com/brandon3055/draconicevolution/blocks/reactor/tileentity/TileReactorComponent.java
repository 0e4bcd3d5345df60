// Stand-in for Draconic Evolution's reactor stabilizer or injector.
package com.brandon3055.draconicevolution.blocks.reactor.tileentity;

import java.util.concurrent.atomic.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;

public final class TileReactorComponent extends BlockEntity {
    public final AtomicReference<Direction> facing = new AtomicReference<>(Direction.UP);
}
