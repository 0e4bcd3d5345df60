// Stand-in for Patchouli's state matcher.
package vazkii.patchouli.api;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public interface IStateMatcher {
    BlockState getDisplayedState(long worldTime);

    TriPredicate<BlockGetter, BlockPos, BlockState> getStatePredicate();
}
