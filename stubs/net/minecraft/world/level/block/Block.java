// Stand-in for Minecraft's block.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public record Block(ResourceLocation id, Supplier<? extends BlockEntity> entity) {
    public BlockState defaultBlockState() { return new BlockState(this, Map.of()); }
    /**
     * Finds the item by the block's own id, not through Minecraft's block-to-item map.
     */
    public Item asItem() { return BuiltInRegistries.ITEM.get(id); }
    public BlockEntity newBlockEntity() { return entity == null ? null : entity.get(); }

    @Override
    public String toString() { return id.toString(); }
}
