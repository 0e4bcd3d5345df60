/*
 * Loads handbook entry JSON files from the classpath and registers a Patchouli multiblock for
 * every page that carries a multiblock_id. Each page's pattern, character mapping, offset and
 * symmetry flag become a HandbookDiagram, a dense multiblock that turns reactor components toward
 * the 'C' cell when it renders them. Every mapped block string is wrapped by formedMatcher, so a
 * position also matches once it has become a formed structure block. A missing resource, read
 * error or bad state string throws an unchecked exception, which stops the entries that come after
 * it.
 */
package dev.valnoro.draconicinsight.integration.patchouli.client;

import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorComponent;
import com.brandon3055.draconicevolution.blocks.tileentity.TileStructureBlock;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import vazkii.patchouli.api.IStateMatcher;
import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.api.TriPredicate;
import vazkii.patchouli.common.multiblock.DenseMultiblock;
import vazkii.patchouli.common.multiblock.StringStateMatcher;

/**
 * Registers the Patchouli multiblock diagrams defined in the handbook entries for
 * Draconic Evolution machines. Matchers also accept already formed structure blocks.
 */
public final class HandbookMultiblocks {
    /**
     * The leading slash makes getResourceAsStream resolve from the classpath root instead of from
     * this class's package.
     */
    private static final String DATA = "/assets/draconic_insight/patchouli_books/draconic_insight/en_us/entries/";

    private HandbookMultiblocks() { }

    public static void register() {
        // Entries are handled in this order, and an exception from one aborts the ones after it.
        for (String entry : List.of(
            "reactor/setup",
            "energy_storage/stabilizers",
            "energy_storage/energy_pylon"
        )) registerEntry(entry);
    }

    private static void registerEntry(String entry) {
        // For example, "reactor/setup" resolves to DATA + "reactor/setup.json".
        String resource = DATA + entry + ".json";
        try (InputStream stream = HandbookMultiblocks.class.getResourceAsStream(resource)) {
            // A null stream means the file is not on the classpath, so startup fails with the
            // entry name instead of silently leaving the diagrams out.
            if (stream == null) throw new IllegalStateException("Missing handbook diagrams: " + entry);
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream,
                StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : root.getAsJsonArray("pages")) {
                JsonObject page = element.getAsJsonObject();
                // Pages without an id are plain text pages, but a page that has an id must also
                // carry a "multiblock" object.
                if (!page.has("multiblock_id")) continue;
                JsonObject definition = page.getAsJsonObject("multiblock");
                // The pattern is a list of layers, each a list of row strings in which every
                // character is a mapping key.
                String[][] pattern = new Gson().fromJson(definition.get("pattern"), String[][].class);
                // DenseMultiblock takes a flat varargs list that alternates a Character key with
                // its matcher, so pairs are appended in that order.
                List<Object> mapping = new ArrayList<>();
                definition.getAsJsonObject("mapping").entrySet().forEach(row -> {
                    // Only the first character of a mapping key is used, so the key "AB" maps as
                    // 'A'.
                    mapping.add(row.getKey().charAt(0));
                    mapping.add(formedMatcher(row.getValue().getAsString()));
                });
                HandbookDiagram diagram = new HandbookDiagram(pattern, mapping.toArray());
                // The offset must hold at least three integers in x, y, z order.
                var offset = definition.getAsJsonArray("offset");
                diagram.offset(offset.get(0).getAsInt(), offset.get(1).getAsInt(), offset.get(2).getAsInt());
                // When the flag is absent the diagram is treated as not symmetrical.
                diagram.setSymmetrical(definition.has("symmetrical") && definition.get("symmetrical").getAsBoolean());
                // The id string is parsed as namespace:path, and that key is what handbook pages
                // refer to.
                PatchouliAPI.get().registerMultiblock(ResourceLocation.parse(page.get("multiblock_id").getAsString()), diagram);
            }
        } catch (IOException exception) {
            // Also catches failures raised while closing the stream in try-with-resources.
            throw new IllegalStateException("Unable to register draconic_insight diagrams", exception);
        }
    }

    /**
     * Wraps a parsed state string so the diagram still shows the plain block, while the check also
     * accepts a formed structure block whose original block would match.
     */
    private static IStateMatcher formedMatcher(String value) {
        try {
            IStateMatcher original = StringStateMatcher.fromString(value);
            return new IStateMatcher() {
                @Override
                public BlockState getDisplayedState(long worldTime) {
                    return original.getDisplayedState(worldTime);
                }

                @Override
                public TriPredicate<BlockGetter, BlockPos, BlockState> getStatePredicate() {
                    // Because && binds tighter than ||, the fallback needs a structure block
                    // entity, a non-null controller, and a match on the original block's default
                    // state, so property values given in the string that differ from the default
                    // do not match there.
                    return (level, pos, state) -> original.getStatePredicate().test(level, pos, state)
                        || level.getBlockEntity(pos) instanceof TileStructureBlock part
                        && part.getController() != null
                        && original.getStatePredicate().test(level, pos,
                            part.getOriginalBlock().defaultBlockState());
                }
            };
        } catch (CommandSyntaxException exception) {
            // The parser's checked exception becomes an unchecked one that names the bad string.
            throw new IllegalArgumentException("Invalid handbook block state: " + value, exception);
        }
    }

    /**
     * Keeps the position of the first 'C' cell so reactor components can be turned toward it.
     */
    private static final class HandbookDiagram extends DenseMultiblock {
        private final BlockPos core;

        private HandbookDiagram(String[][] pattern, Object... mapping) {
            super(pattern, mapping);
            this.core = findCore(pattern);
        }

        @Override
        public BlockEntity getBlockEntity(BlockPos pos) {
            BlockEntity entity = super.getBlockEntity(pos);
            // If the pattern had no 'C', core is null and components keep their own facing.
            if (entity instanceof TileReactorComponent component && core != null) {
                // Example: a component at (0,1,2) with the core at (2,1,2) gives (2,0,0), whose
                // nearest direction is EAST.
                BlockPos offset = core.subtract(pos);
                component.facing.set(Direction.getNearest(offset.getX(), offset.getY(), offset.getZ()));
            }
            return entity;
        }

        /**
         * The first layer in the array is the top one, so y is flipped; x is the row index and z
         * is the character index. For example, with three layers and 'C' in layer 0, row 1,
         * character 1, the result is (1,2,1).
         */
        private static BlockPos findCore(String[][] pattern) {
            for (int y = 0; y < pattern.length; y++)
                for (int x = 0; x < pattern[y].length; x++) {
                    int z = pattern[y][x].indexOf('C');
                    if (z >= 0) return new BlockPos(x, pattern.length - y - 1, z);
                }
            // A null result turns off the facing adjustment in getBlockEntity.
            return null;
        }
    }
}
