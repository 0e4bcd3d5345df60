// Plays the hosts; the block lists stand in for the Ponder schematics.
package hosts;

import dev.valnoro.draconicinsight.*;
import dev.valnoro.draconicinsight.integration.jei.*;
import mezz.jei.api.registration.*;

import java.util.*;

import net.createmod.ponder.api.level.*;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.lifecycle.*;
import vazkii.patchouli.api.*;

/**
 * Runs the mod constructor, JEI plugin and every indexed Ponder plugin, printing what each
 * registers and how each board ends.
 */
public final class PlayHosts {
    /**
     * Keyed by board id; each comma-separated entry is a block id and its x y z, and an id without
     * a colon gets draconicevolution:, so "flow_gate 1 1 1" places draconicevolution:flow_gate at
     * (1, 1, 1).
     */
    private static final Map<String, String> SCHEMATICS = Map.of(
        "reactor", "reactor_core 2 2 2,reactor_stabilizer 0 2 2,reactor_stabilizer 4 2 2,reactor_stabilizer 2 2 0,"
            + "reactor_stabilizer 2 2 4,reactor_injector 2 1 2",
        "energy_crystals", "generator 0 1 2,basic_io_crystal 0 2 2,basic_relay_crystal 2 2 2,basic_io_crystal 4 2 2,"
            + "grinder 4 1 2,basic_wireless_crystal 2 1 4,grinder 2 1 0",
        "energy_transfuser", "energy_transfuser 1 1 1,basic_io_crystal 1 2 1",
        "flow_gate", "flow_gate 1 1 1,minecraft:lever 1 1 0",
        "stabilized_spawner", "minecraft:spawner 1 1 1,minecraft:lever 1 1 0");

    /**
     * Places the board's blocks in a new level, lets the plugin restore that level, then runs the
     * board's scene code on a fresh builder, which is returned with the lines it told and the
     * level it changed. A board id missing from the map makes get return null and split throw
     * NullPointerException.
     */
    public static SceneBuilder play(PonderPlugin plugin, PonderSceneRegistrationHelper.StoryBoard<ResourceLocation> board) {
        PonderLevel level = new PonderLevel();
        for (String block : SCHEMATICS.get(board.id()).split(",")) {
            String[] part = block.split(" ");
            // Each entry needs a name and three integers; fewer parts throw
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
            level.setBlock(new BlockPos(Integer.parseInt(part[1]), Integer.parseInt(part[2]), Integer.parseInt(part[3])),
                BuiltInRegistries.BLOCK.get(ResourceLocation.parse(part[0].contains(":") ? part[0]
                    : "draconicevolution:" + part[0])).defaultBlockState());
        }
        // Restore sees every block already placed, and runs before the board so the scene starts
        // from the restored level.
        plugin.onPonderLevelRestore(level);
        SceneBuilder scene = new SceneBuilder(level);
        board.board().accept(scene, new SceneBuildingUtil());
        return scene;
    }

    public static void main(String[] args) {
        // A new bus, so the client setup event posted below reaches only the listener the mod
        // constructor adds.
        IEventBus modBus = BusBuilder.builder().build();
        new DraconicInsight(modBus);
        modBus.post(new FMLClientSetupEvent());
        System.out.println("Patchouli diagrams " + PatchouliAPI.get().multiblocks.keySet());

        DraconicJeiPlugin jei = new DraconicJeiPlugin();
        IRecipeRegistration.Pages pages = new IRecipeRegistration.Pages();
        jei.registerRecipes(pages);
        System.out.println("JEI plugin " + jei.getPluginUid());
        pages.forEach(page -> System.out.println("  " + page.stack() + ": " + page.text().getFirst().getString()));

        // Each plugin gets fresh helpers, so the printed tags, texts and boards are that plugin's
        // alone.
        for (PonderPlugin plugin : PonderIndex.PLUGINS) {
            System.out.println("Ponder plugin " + plugin.getModId());
            var tags = new PonderTagRegistrationHelper<ResourceLocation>();
            plugin.registerTags(tags);
            System.out.println("  tags " + tags.tags + "\n  tagged " + tags.componentTags);
            var texts = new SharedTextRegistrationHelper();
            plugin.registerSharedText(texts);
            System.out.println("  shared texts " + texts.texts);
            var scenes = new PonderSceneRegistrationHelper<ResourceLocation>();
            plugin.registerScenes(scenes);
            for (var board : scenes.storyBoards) {
                SceneBuilder scene = play(plugin, board);
                System.out.println("  story board " + board.id() + " for " + board.components() + ", tags " + board.tags()
                    + "\n    " + String.join("\n    ", scene.told) + "\n    ends with " + scene.level.getBlockEntities());
                // Renders every element once with no buffers; the dispatcher's renderers are
                // printed only when the scene added any element.
                scene.elements.forEach(element -> element.renderFirst(scene.level, null, new GuiGraphics(), 0F));
                if (!scene.elements.isEmpty())
                    System.out.println("    rendered " + Minecraft.getInstance().getBlockEntityRenderDispatcher().values());
            }
        }
    }
}
