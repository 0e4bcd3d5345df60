// Stand-in for Patchouli's matcher parsed from "namespace:path[name=value,...]".
package vazkii.patchouli.common.multiblock;

import com.mojang.brigadier.exceptions.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import vazkii.patchouli.api.*;

public final class StringStateMatcher {
    public static IStateMatcher fromString(String text) throws CommandSyntaxException {
        String[] parts = text.replace(" ", "").split("[\\[=,\\]]");
        ResourceLocation id = ResourceLocation.parse(parts[0]);
        if (parts.length % 2 == 0 || text.contains("[") != text.endsWith("]") || !BuiltInRegistries.BLOCK.containsKey(id))
            throw new CommandSyntaxException("Invalid block state: " + text);
        BlockState state = BuiltInRegistries.BLOCK.get(id).defaultBlockState();
        // Property names and values go unchecked, whereas Minecraft's block state parser rejects
        // unknown ones.
        for (int index = 1; index < parts.length; index += 2) state = state.setValue(parts[index], parts[index + 1]);
        return new Matcher(state);
    }

    private record Matcher(BlockState shown) implements IStateMatcher {
        @Override
        public BlockState getDisplayedState(long worldTime) { return shown; }

        @Override
        public TriPredicate<BlockGetter, BlockPos, BlockState> getStatePredicate() {
            return (level, pos, found) -> found.getBlock() == shown.getBlock()
                && found.values().entrySet().containsAll(shown.values().entrySet());
        }
    }
}
