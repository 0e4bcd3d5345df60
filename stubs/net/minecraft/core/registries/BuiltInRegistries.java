// Stand-in for Minecraft's built-in item and block registries.
package net.minecraft.core.registries;

import com.brandon3055.draconicevolution.init.*;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();

    static {
        // Blocks and DEContent register their content when first touched.
        Objects.hash(Blocks.AIR, DEContent.MOB_SOUL);
    }

    /** An unknown id gives air, as in the game. */
    public static final class Registry<T> extends LinkedHashMap<ResourceLocation, T> {
        /**
         * A repeated id silently replaces the earlier entry, whereas Minecraft's registry rejects
         * duplicates.
         */
        public <V extends T> V register(ResourceLocation id, V value) {
            put(id, value);
            return value;
        }

        public T get(ResourceLocation id) { return getOrDefault(id, super.get(ResourceLocation.parse("air"))); }
    }
}
