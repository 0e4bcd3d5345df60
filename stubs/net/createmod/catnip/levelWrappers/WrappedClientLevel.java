// Stand-in for catnip's wrapping client level.
package net.createmod.catnip.levelWrappers;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;

public final class WrappedClientLevel extends Level {
    private final Level wrapped;

    private WrappedClientLevel(Level wrapped) { this.wrapped = wrapped; }
    public static WrappedClientLevel of(Level level) { return new WrappedClientLevel(level); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return wrapped.getBlockEntity(pos); }
}
