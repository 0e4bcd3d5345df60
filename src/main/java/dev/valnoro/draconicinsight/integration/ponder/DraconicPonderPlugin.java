/*
 * Supplies Ponder tutorial scenes and tags whose content comes entirely from JSON resources.
 * Construction loads three files: the tutorial list, the tag groups and the English language map.
 * Registration then builds one tag per group and links each tutorial's items to its group's tag.
 * It registers each distinct stage caption as shared text and adds one storyboard per tutorial,
 * which build() assembles stage by stage. A missing resource or language entry throws
 * IllegalStateException, either during construction or during registration.
 */
package dev.valnoro.draconicinsight.integration.ponder;

import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalBase;
import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorComponent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.createmod.catnip.levelWrappers.WrappedClientLevel;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.SharedTextRegistrationHelper;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class DraconicPonderPlugin implements PonderPlugin {
    private static final String ROOT = "/assets/draconic_insight/ponder/";
    private static final String LANG_PREFIX = "draconic_insight.ponder.";
    /**
     * These fields are set during construction, so a missing or unreadable resource makes the call
     * in register() fail. Gson takes the target type from the anonymous TypeToken subclass, whose
     * argument is inferred from each field's declared type.
     */
    private final List<Tutorial> tutorials = read(ROOT + "tutorials.json", new TypeToken<>() {});
    private final List<Group> groups = read(ROOT + "groups.json", new TypeToken<>() {});
    private final Map<String, String> english = read("/assets/draconic_insight/lang/en_us.json", new TypeToken<>() {});

    public static void register() {
        PonderIndex.addPlugin(new DraconicPonderPlugin());
    }

    @Override
    public String getModId() {
        return "draconic_insight";
    }

    /**
     * Moves restored crystal block entities onto a client-level wrapper of the ponder level.
     */
    @Override
    public void onPonderLevelRestore(PonderLevel world) {
        // The wrapper is created lazily: only when a crystal is found, and only once, so all
        // crystals share one instance.
        WrappedClientLevel client = null;
        for (BlockEntity blockEntity : world.getBlockEntities()) {
            if (blockEntity instanceof TileCrystalBase) {
                if (client == null) client = WrappedClientLevel.of(world);
                blockEntity.setLevel(client);
            }
        }
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        for (Tutorial tutorial : tutorials) {
            // ResourceLocation.parse rejects malformed item ids. The tutorial's group string
            // becomes the tag id that registerTags creates.
            helper.forComponents(tutorial.items.stream().map(ResourceLocation::parse).toList())
                    .addStoryBoard(tutorial.id, (scene, util) -> build(scene, util, tutorial), groupId(tutorial.group));
        }
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        // Each group's title and description are read from the keys "tag.<id>" and
        // "tag.<id>.description" under the language prefix. A missing key throws before the tag is
        // registered.
        for (Group group : groups) helper.registerTag(groupId(group.id))
                .title(englishText("tag." + group.id))
                .description(englishText("tag." + group.id + ".description"))
                .item(BuiltInRegistries.ITEM.get(ResourceLocation.parse(group.icon)))
                .addToIndex().register();
        // An item listed in several tutorials receives each of their group tags.
        for (Tutorial tutorial : tutorials) {
            for (String item : tutorial.items) {
                helper.addTagToComponent(ResourceLocation.parse(item), groupId(tutorial.group));
            }
        }
    }

    @Override
    public void registerSharedText(SharedTextRegistrationHelper helper) {
        // distinct() registers a caption shared by several stages only once, under the language
        // key "shared.<caption>". build() refers to these captions by the same key.
        tutorials.stream()
                .flatMap(tutorial -> tutorial.stages.stream())
                .map(Stage::caption)
                .distinct()
                .forEach(key -> helper.registerSharedText(key, englishText("shared." + key)));
    }

    private void build(final SceneBuilder scene, final SceneBuildingUtil util, final Tutorial tutorial) {
        scene.title(tutorial.id, englishText(tutorial.id + ".header"));
        // The size list is read as [width, height]; the base plate is a width-by-width square
        // starting at 0,0.
        scene.configureBasePlate(0, 0, tutorial.size.getFirst());
        final float width = tutorial.size.getFirst();
        final float height = tutorial.size.get(1);
        // Shrink the view as the build grows so the whole scene stays in frame.
        scene.scaleSceneView(Math.min(0.8f, 5.3f / (0.58f * width + 0.82f * height)));
        // A height of 5 lowers the view by 1.5.
        scene.setSceneOffsetY(1f - height / 2f);
        scene.showBasePlate();
        // initial is optional, but when present it needs at least one position. getFirst seeds the
        // selection and the remaining entries are unioned into it.
        if (tutorial.initial != null) {
            Selection initial = util.select().position(pos(tutorial.initial.getFirst()));
            for (int index = 1; index < tutorial.initial.size(); index++)
                initial = initial.add(util.select().position(pos(tutorial.initial.get(index))));
            scene.world().showSection(initial, Direction.DOWN);
        }
        // devices and initial may be absent, but facings and stages are iterated directly and must
        // be present in the JSON.
        if (tutorial.devices != null) tutorial.devices.forEach(device -> DeviceSceneActions.initialize(scene, device));
        for (Facing orientation : tutorial.facings) {
            // Upper-casing with Locale.ROOT maps "north" to NORTH. A name that is not a Direction
            // throws IllegalArgumentException.
            scene.world().modifyBlockEntity(pos(orientation.pos), TileReactorComponent.class,
                    component -> component.facing.set(Direction.valueOf(orientation.direction.toUpperCase(Locale.ROOT))));
        }
        scene.idle(15);
        for (Stage stage : tutorial.stages) {
            Selection selection = util.select().position(pos(stage.positions.getFirst()));
            for (int index = 1; index < stage.positions.size(); index++)
                selection = selection.add(util.select().position(pos(stage.positions.get(index))));
            scene.world().showSection(selection, Direction.DOWN);
            // Only the reactor tutorial's reactor_marker stage adds the core element, so the
            // core's transparent pass is drawn from that stage onward.
            if (tutorial.id.equals("reactor") && stage.caption.equals("reactor_marker")) {
                scene.addInstruction(sceneBuilder -> sceneBuilder.addElement(new ReactorCoreElement(pos(tutorial.core))));
            }
            // core is converted for every stage, so each tutorial with stages needs three core
            // coordinates.
            DeviceSceneActions.apply(scene, util, pos(tutorial.core), stage);
            // The stage record is the outline's slot. The outline and the text each last 100
            // ticks, and the 110-tick idle leaves a 10-tick gap before the next stage.
            scene.overlay().showOutline(PonderPalette.WHITE, stage, selection, 100);
            TextElementBuilder text = scene.overlay().showText(100);
            // The arguments fill the placeholders in the shared caption text.
            if (stage.arguments == null) text.sharedText(stage.caption);
            else text.sharedText(stage.caption, stage.arguments.toArray());
            // The text sits at a fixed screen height instead of pointing at a block. Each stage
            // also becomes a keyframe.
            text.independent(60).attachKeyFrame();
            scene.idle(110);
        }
        scene.rotateCameraY(90);
        scene.idle(40);
        scene.markAsFinished();
    }

    /**
     * Needs at least three entries (x, y, z); any further entries are ignored.
     */
    private static BlockPos pos(List<Integer> xyz) {
        return new BlockPos(xyz.get(0), xyz.get(1), xyz.get(2));
    }

    private static ResourceLocation groupId(String name) {
        return ResourceLocation.fromNamespaceAndPath("draconic_insight", name);
    }

    /**
     * Blank values count as missing, so an empty title fails at load time instead of showing as
     * blank text.
     */
    private String englishText(String suffix) {
        String key = LANG_PREFIX + suffix;
        String value = english.get(key);
        if (value == null || value.isBlank()) throw new IllegalStateException("Missing Ponder language entry: " + key);
        return value;
    }

    private static <T> T read(String path, TypeToken<T> type) {
        try (InputStream input = DraconicPonderPlugin.class.getResourceAsStream(path)) {
            // getResourceAsStream returns null for an absent resource. The path is absolute from
            // the classpath root.
            if (input == null) throw new IllegalStateException("Missing Ponder resource: " + path);
            return new Gson().fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), type);
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to read Ponder resource: " + path, exception);
        }
    }

    private record Tutorial(String id, String group, List<String> items, List<Integer> size, List<Integer> core,
                                List<Stage> stages, List<Facing> facings, List<Device> devices,
                                List<List<Integer>> initial) {
    }

    private record Group(String id, String icon) {
    }

    /**
     * Stage and Device are package-visible so the device action helpers can read them. Gson leaves
     * components absent from the JSON as null, or false for sneak.
     */
    record Stage(String caption, List<List<Integer>> positions, String action, String item, boolean sneak,
                          String direction, Integer signal, List<String> arguments) {
    }

    record Device(String kind, List<Integer> pos, String direction, String item, Long minimum, Long maximum) {
    }

    private record Facing(List<Integer> pos, String direction) {
    }
}
