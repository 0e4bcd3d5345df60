// Stand-in for Draconic Evolution's structure block: a formed structure's part.
package com.brandon3055.draconicevolution.blocks.tileentity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class TileStructureBlock extends BlockEntity {
    public BlockPos controller;
    public Block originalBlock;

    public BlockPos getController() { return controller; }
    public Block getOriginalBlock() { return originalBlock; }
}
