// Stand-in for Minecraft's block state properties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final String POWERED = "powered";
}
