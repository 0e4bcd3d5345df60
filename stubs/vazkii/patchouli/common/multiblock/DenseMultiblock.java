// Stand-in for Patchouli's multiblock from a character pattern.
package vazkii.patchouli.common.multiblock;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import vazkii.patchouli.api.*;

public class DenseMultiblock {
    private final String[][] pattern;
    private final Map<Character, IStateMatcher> matchers = new HashMap<>();
    private BlockPos offset = new BlockPos(0, 0, 0);
    public boolean symmetrical;

    /** Layers top first, x the row, z the character; unmapped characters match anything. */
    public DenseMultiblock(String[][] pattern, Object... mapping) {
        this.pattern = pattern;
        for (int index = 0; index < mapping.length; index += 2)
            matchers.put((Character) mapping[index], (IStateMatcher) mapping[index + 1]);
    }

    public void offset(int x, int y, int z) { offset = new BlockPos(x, y, z); }
    public void setSymmetrical(boolean symmetrical) { this.symmetrical = symmetrical; }

    public BlockEntity getBlockEntity(BlockPos pos) {
        IStateMatcher matcher = matchers.get(pattern[pattern.length - 1 - pos.getY()][pos.getX()].charAt(pos.getZ()));
        return matcher == null ? null : matcher.getDisplayedState(0L).getBlock().newBlockEntity();
    }

    public Map<BlockPos, IStateMatcher> simulate(BlockPos center) {
        Map<BlockPos, IStateMatcher> result = new LinkedHashMap<>();
        for (int layer = 0; layer < pattern.length; layer++)
            for (int x = 0; x < pattern[layer].length; x++)
                for (int z = 0; z < pattern[layer][x].length(); z++) {
                    IStateMatcher matcher = matchers.get(pattern[layer][x].charAt(z));
                    if (matcher != null) result.put(center.subtract(offset.subtract(
                        new BlockPos(x, pattern.length - 1 - layer, z))), matcher);
                }
        return result;
    }

    /**
     * Only the unrotated layout is checked, so symmetrical is never read; Patchouli also tries the
     * other rotations unless it is set.
     */
    public boolean validate(Level level, BlockPos center) {
        return simulate(center).entrySet().stream().allMatch(entry -> entry.getValue().getStatePredicate()
            .test(level, entry.getKey(), level.getBlockState(entry.getKey())));
    }
}
