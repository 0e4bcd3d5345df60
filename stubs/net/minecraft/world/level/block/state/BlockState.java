// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.*;

public record BlockState(Block block, Map<String, String> values) {
    public Block getBlock() { return block; }

    /**
     * Any property name is accepted here; Minecraft throws for one the block lacks.
     */
    public BlockState setValue(String property, Object value) {
        Map<String, String> changed = new TreeMap<>(values);
        changed.put(property, String.valueOf(value));
        return new BlockState(block, changed);
    }
}
