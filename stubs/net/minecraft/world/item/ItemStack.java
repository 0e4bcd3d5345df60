// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.level.block.*;

public record ItemStack(Item item, Map<String, Object> data) {
    public ItemStack(Item item) { this(item, new TreeMap<>()); }
    public ItemStack(Block block) { this(block.asItem()); }

    @Override
    public String toString() { return item + (data.isEmpty() ? "" : data.toString()); }
}
