// Stand-in for Minecraft's vanilla blocks that the data names.
package net.minecraft.world.level.block;

import java.util.function.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public final class Blocks {
    public static final Block AIR = register("air", null);

    static {
        register("glass", null);
        register("lever", null);
        register("spawner", SpawnerBlockEntity::new);
    }

    public static Block register(String name, Supplier<? extends BlockEntity> entity) {
        ResourceLocation id = ResourceLocation.parse(name);
        // Every block also gets an item here, which Minecraft's Blocks.register never does.
        BuiltInRegistries.ITEM.register(id, new Item(id));
        return BuiltInRegistries.BLOCK.register(id, new Block(id, entity));
    }
}
