// Stand-in for Draconic Evolution's crystal block entity.
package com.brandon3055.draconicevolution.blocks.energynet.tileentity;

import net.minecraft.world.level.block.entity.*;

public class TileCrystalBase extends BlockEntity {
}
