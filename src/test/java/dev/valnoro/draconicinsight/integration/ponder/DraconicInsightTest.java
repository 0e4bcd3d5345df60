/*
 * Checks the add-on end to end: the mod constructor and client setup, the JEI crystal pages, the
 * handbook diagrams and their structure checks, Ponder tags, shared texts, tutorials and device
 * actions. The static block plays every story board once through PlayHosts.play and keeps each
 * builder by board id, so tutorial tests read finished scenes instead of replaying them. Those
 * scenes and the Patchouli and Ponder registries are shared, so a test that changes them can alter
 * what later tests see.
 */
package dev.valnoro.draconicinsight.integration.ponder;

import static org.junit.jupiter.api.Assertions.*;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.*;
import com.brandon3055.draconicevolution.blocks.tileentity.*;
import com.brandon3055.draconicevolution.init.*;
import dev.valnoro.draconicinsight.*;
import dev.valnoro.draconicinsight.integration.jei.*;
import dev.valnoro.draconicinsight.integration.patchouli.client.*;
import hosts.*;
import mezz.jei.api.registration.*;

import java.util.*;

import net.createmod.catnip.levelWrappers.*;
import net.createmod.ponder.api.level.*;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.lifecycle.*;
import org.junit.jupiter.api.*;
import vazkii.patchouli.api.*;
import vazkii.patchouli.common.multiblock.*;

class DraconicInsightTest {
    private static final DraconicPonderPlugin PLUGIN = new DraconicPonderPlugin();
    private static final PonderSceneRegistrationHelper<ResourceLocation> SCENES = new PonderSceneRegistrationHelper<>();
    /**
     * Board id to the builder that played it, filled once as the class loads.
     */
    private static final Map<String, SceneBuilder> PLAYED = new HashMap<>();

    static {
        // Boards exist only after registerScenes, so this runs first; boards sharing an id would
        // leave only the last in PLAYED.
        PLUGIN.registerScenes(SCENES);
        SCENES.storyBoards.forEach(board -> PLAYED.put(board.id(), PlayHosts.play(PLUGIN, board)));
    }

    /**
     * Joins the told lines with newlines, so one run may span consecutive lines; the failure
     * message is the missing run.
     */
    private void assertTold(String tutorial, String... runs) {
        for (String run : runs) assertTrue(String.join("\n", PLAYED.get(tutorial).told).contains(run), run);
    }

    /**
     * The flow gate and stabilized spawner lists both put a lever at (1, 1, 0), printed as
     * {powered=true} or {powered=false}.
     */
    private String lever(String tutorial) {
        return PLAYED.get(tutorial).level.getBlockState(new BlockPos(1, 1, 0)).values().toString();
    }

    @Test
    void startAddsPluginAndDiagramsOnClientSetup() {
        // Clears the shared diagram map so the emptiness check below does not depend on which
        // tests ran before.
        PatchouliAPI.get().multiblocks.clear();
        IEventBus modBus = BusBuilder.builder().build();
        new DraconicInsight(modBus);
        // getLast, since the shared plugin list keeps entries from earlier constructions.
        assertInstanceOf(DraconicPonderPlugin.class, PonderIndex.PLUGINS.getLast());
        // Still empty before client setup, so registration waits for the event.
        assertTrue(PatchouliAPI.get().multiblocks.isEmpty());
        modBus.post(new FMLClientSetupEvent());
        assertEquals("[draconic_insight:reactor, draconic_insight:energy_core, draconic_insight:energy_pylon]",
            PatchouliAPI.get().multiblocks.keySet().toString());
    }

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
        // The component at (0, 1, 2) in the reactor diagram is already turned east.
        assertEquals(Direction.EAST, ((TileReactorComponent) component).facing.get());
        DenseMultiblock core = diagrams.get(ResourceLocation.parse("draconic_insight:energy_core"));
        BlockPos center = new BlockPos(10, 64, 10), formed = new BlockPos(9, 63, 9);
        Level level = new Level();
        // Builds the structure from each matcher's shown state at time 0, so validate sees an
        // exact copy.
        core.simulate(center).forEach((pos, matcher) -> level.setBlock(pos, matcher.getDisplayedState(0L)));
        assertTrue(core.validate(level, center));
        level.setBlock(formed, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("draconicevolution:structure_block")).defaultBlockState());
        TileStructureBlock part = (TileStructureBlock) level.getBlockEntity(formed);
        part.originalBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("draconicevolution:draconium_block"));
        // A structure block that remembers draconium but has no controller is rejected.
        assertFalse(core.validate(level, center));
        part.controller = center;
        // Pointing it at this core makes it count as the draconium it replaced.
        assertTrue(core.validate(level, center));
        part.originalBlock = BuiltInRegistries.BLOCK.get(ResourceLocation.parse("glass"));
        // With the controller right but glass remembered, it is rejected again.
        assertFalse(core.validate(level, center));
    }

    @Test
    void tagsCarryEnglishAndIconsAndTagItems() {
        var tags = new PonderTagRegistrationHelper<ResourceLocation>();
        PLUGIN.registerTags(tags);
        assertEquals("draconic_insight:spawner Spawners (Spawning mobs from souls) draconicevolution:stabilized_spawner indexed",
            tags.tags.getLast().toString());
        assertEquals("[draconic_insight:energy]", tags.componentTags.get(ResourceLocation.parse("draconicevolution:flow_gate")).toString());
    }

    @Test
    void sharedTextRegistersEachCaptionOnceInEnglish() {
        var texts = new SharedTextRegistrationHelper();
        PLUGIN.registerSharedText(texts);
        // Set.copyOf drops duplicate entries, so equal sizes of 22 mean no key and text pair was
        // registered twice.
        assertEquals(List.of(22, 22), List.of(Set.copyOf(texts.texts).size(), texts.texts.size()));
        assertTrue(texts.texts.contains(Map.entry("network_supply", "Energy flows in")));
    }

    @Test
    void tutorialsPlayThroughChangingTheirMachines() {
        // Index 3 is the flow gate board, so the boards are registered in a fixed order.
        assertEquals("[draconicevolution:flow_gate] [draconic_insight:energy]", SCENES.storyBoards.get(3).components() + " "
            + SCENES.storyBoards.get(3).tags());
        // Block entities must begin with these final states, proving each scene changed them;
        // startsWith allows more, hence the reactor entry's open bracket.
        Map.of("reactor", "[TileReactorCore[reactableFuel=1296.0], TileReactorComponent[facing=EAST], "
                + "TileReactorComponent[facing=WEST]",
            "energy_crystals", "[TileCrystalDirectIO[outputMode=false, facing=DOWN], TileCrystalBase[], "
                + "TileCrystalDirectIO[outputMode=true, facing=DOWN], TileCrystalWirelessIO[inputMode=true]]",
            "energy_transfuser", "[TileEnergyTransfuser[itemNorth={0=draconicevolution:wyvern_capacitor}], "
                + "TileCrystalDirectIO[outputMode=true, facing=DOWN]]",
            "flow_gate", "[TileFlowGate[minFlow=1000, maxFlow=64000, rsSignal=0]]",
            "stabilized_spawner", "[TileStabilizedSpawner[mobSoul=draconicevolution:mob_soul{entity=minecraft:cow}, "
                + "spawnerTier=WYVERN, isPowered=true]]"
        ).forEach((tutorial, machines) -> {
            assertTrue(PLAYED.get(tutorial).level.getBlockEntities().toString().startsWith(machines), tutorial);
            assertTold(tutorial, "title " + tutorial + " The ");
            assertEquals("finished", PLAYED.get(tutorial).told.getLast());
        });
        // This run spans three lines, so showing, outlining and the injector caption must come
        // back to back.
        assertTold("reactor", "show [BlockPos[x=2, y=1, z=2]]\noutline [BlockPos[x=2, y=1, z=2]]\nshared text reactor_injector");
        // (4.5, 3.0, 2.5) is the top center of the I/O crystal at (4, 2, 2); the binder is used
        // there while sneaking.
        assertTold("energy_crystals", "controls (4.5, 3.0, 2.5)\nright click\nwith draconicevolution:crystal_binder\nsneaking",
            "controls (2.5, 3.3, 4.5)");
        // The range matches the gate's final flows; (1.5, 2.0, 0.5) tops the lever at (1, 1, 0).
        assertTold("flow_gate", "gate_configure [1000, 64000]", "controls (1.5, 2.0, 0.5)\nright click\noutline");
        assertTold("stabilized_spawner", "with draconicevolution:mob_soul{entity=minecraft:cow}");
        assertEquals("{powered=false}{powered=true}", lever("flow_gate") + lever("stabilized_spawner"));
        assertTrue(PLAYED.get("stabilized_spawner").level.entities.isEmpty());
    }

    @Test
    void deviceActionsPrepareSpawnersAndRejectUnknownInput() {
        PonderLevel level = new PonderLevel();
        level.setBlock(new BlockPos(0, 0, 0), BuiltInRegistries.BLOCK.get(ResourceLocation.parse("spawner")).defaultBlockState());
        SceneBuilder scene = new SceneBuilder(level);
        // A vanilla spawner device gives the spawner block entity a pig.
        DeviceSceneActions.initialize(scene, new DraconicPonderPlugin.Device("vanilla_spawner", List.of(0, 0, 0), null, null, null, null));
        assertEquals("[SpawnerBlockEntity[entity=EntityType[id=minecraft:pig]]]", level.getBlockEntities().toString());
        assertThrows(IllegalArgumentException.class, () -> DeviceSceneActions.initialize(scene,
            new DraconicPonderPlugin.Device("furnace", List.of(0, 0, 0), null, null, null, null)));
        // One stage has an unknown action, the other an unknown item id; each must throw.
        for (String[] actionAndItem : new String[][] {{"explode", null}, {null, "draconicevolution:nothing"}})
            assertThrows(IllegalArgumentException.class, () -> DeviceSceneActions.apply(scene, new SceneBuildingUtil(), null,
                new DraconicPonderPlugin.Stage("x", List.of(List.of(0, 0, 0)), actionAndItem[0], actionAndItem[1], false, null, null, null)));
    }

    @Test
    void levelRestoreMovesOnlyCrystalsOntoOneWrappedLevel() {
        var crystals = List.copyOf(PLAYED.get("energy_crystals").level.getBlockEntities());
        assertInstanceOf(WrappedClientLevel.class, crystals.getFirst().getLevel());
        crystals.forEach(crystal -> assertSame(crystals.getFirst().getLevel(), crystal.getLevel()));
        PonderLevel spawner = PLAYED.get("stabilized_spawner").level;
        // The spawner's block entity keeps the scene level itself, so restore moves crystals only.
        assertSame(spawner, spawner.getBlockEntities().iterator().next().getLevel());
    }

    @Test
    void reactorMarkerDrawsCoreFullBright() {
        SceneBuilder reactor = PLAYED.get("reactor");
        var drawn = ((DEContent.ReactorCoreRenderer) Minecraft.getInstance().getBlockEntityRenderDispatcher().get(TileReactorCore.class)).drawn();
        // Cleared so only this test's draws are counted.
        drawn.clear();
        GuiGraphics graphics = new GuiGraphics();
        // With this one-block shift, the core at (2, 2, 2) is expected at (3, 2, 2).
        graphics.pose().translate(1, 0, 0);
        reactor.elements.getFirst().renderFirst(reactor.level, null, graphics, 0F);
        // A level without the core draws nothing, so one entry is expected in all.
        reactor.elements.getFirst().renderFirst(new PonderLevel(), null, graphics, 0F);
        assertEquals(List.of("core at (3.0, 2.0, 2.0) light 15728880 overlay 655360"), drawn);
        // The pose ends at the shift alone, so rendering must pop any pose it pushes.
        assertEquals("(1.0, 0.0, 0.0)", graphics.pose().last().toString());
    }
}
