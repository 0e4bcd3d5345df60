// Stand-in for Ponder's scene level.
package net.createmod.ponder.api.level;

import java.util.*;

import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public class PonderLevel extends Level {
    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }
}
