// Stand-in for Draconic Evolution's energy transfuser.
package com.brandon3055.draconicevolution.blocks.tileentity;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public final class TileEnergyTransfuser extends BlockEntity {
    public final Slots itemNorth = new Slots();

    public static final class Slots extends TreeMap<Integer, ItemStack> {
        public void setStackInSlot(int slot, ItemStack stack) { put(slot, stack); }
    }
}
