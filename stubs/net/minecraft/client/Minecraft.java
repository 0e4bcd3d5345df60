// Stand-in for Minecraft's client: the block entity renderers.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Renderers renderers = new Renderers();

    public static Minecraft getInstance() { return INSTANCE; }
    public Renderers getBlockEntityRenderDispatcher() { return renderers; }

    public static final class Renderers extends HashMap<Class<?>, BlockEntityRenderer<?>> {
        @SuppressWarnings("unchecked")
        public <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(T entity) {
            // Renderers are looked up by the entity's exact class, whereas Minecraft keys them by
            // block entity type.
            return (BlockEntityRenderer<T>) get(entity.getClass());
        }
    }
}
