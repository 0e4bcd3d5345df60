// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level implements BlockGetter {
    public final Random random = new Random();
    public final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    /**
     * Takes no flags and updates no neighbours, unlike Minecraft's setBlock.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = blocks.put(pos, state);
        if (old != null && old.getBlock() == state.getBlock()) return;
        BlockEntity entity = state.getBlock().newBlockEntity();
        blockEntities.remove(pos);
        if (entity == null) return;
        entity.setLevel(this);
        blockEntities.put(pos, entity);
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
}
