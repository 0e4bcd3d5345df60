package dev.valnoro.draconicinsight.integration.ponder;

import static org.junit.jupiter.api.Assertions.*;

import dev.valnoro.draconicinsight.integration.jei.*;
import mezz.jei.api.registration.*;

import org.junit.jupiter.api.*;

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
}
