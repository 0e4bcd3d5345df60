package dev.valnoro.draconicinsight.integration.ponder;

import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.*;
import com.brandon3055.draconicevolution.blocks.tileentity.*;
import dev.valnoro.draconicinsight.integration.jei.*;
import dev.valnoro.draconicinsight.integration.patchouli.client.*;
import mezz.jei.api.registration.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import org.junit.jupiter.api.*;
import vazkii.patchouli.api.*;
import vazkii.patchouli.common.multiblock.*;

class DraconicInsightTest {
    @Test
    void jeiShowsAnEnglishPageForEachCrystal() {
        DraconicJeiPlugin plugin = new DraconicJeiPlugin();
        IRecipeRegistration.Pages pages = new IRecipeRegistration.Pages();
        plugin.registerRecipes(pages);
        assertEquals("draconic_insight:draconic_information", plugin.getPluginUid().toString());
        assertEquals(9, pages.stream().map(IRecipeRegistration.Page::stack).distinct().count());
        assertEquals("Wireless crystals send or take energy from bound blocks.", pages.getLast().text().getFirst().getString());
    }

    @Test
    void handbookDiagramsFaceReactorPartsAndMatchStructures() {
        HandbookMultiblocks.register();
        var diagrams = PatchouliAPI.get().multiblocks;
        var component = diagrams.get(ResourceLocation.parse("draconic_insight:reactor")).getBlockEntity(new BlockPos(0, 1, 2));
        assertEquals(Direction.EAST, ((TileReactorComponent) component).facing.get());
        DenseMultiblock core = diagrams.get(ResourceLocation.parse("draconic_insight:energy_core"));
        BlockPos center = new BlockPos(10, 64, 10), formed = new BlockPos(9, 63, 9);
        Level level = new Level();
        core.simulate(center).forEach((pos, matcher) -> level.setBlock(pos, matcher.getDisplayedState(0L)));
        assertTrue(core.validate(level, center));
        level.setBlock(formed, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("draconicevolution:structure_block")).defaultBlockState());
        TileStructureBlock part = (TileStructureBlock) level.getBlockEntity(formed);
        part.originalBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("draconicevolution:draconium_block"));
        assertFalse(core.validate(level, center));
        part.controller = center;
        assertTrue(core.validate(level, center));
        part.originalBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("glass"));
        assertFalse(core.validate(level, center));
    }
}
