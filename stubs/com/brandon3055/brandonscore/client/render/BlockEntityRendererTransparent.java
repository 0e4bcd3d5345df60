// Stand-in for brandonscore's renderer with a separate transparent pass.
package com.brandon3055.brandonscore.client.render;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.world.level.block.entity.*;

public interface BlockEntityRendererTransparent<T extends BlockEntity> extends BlockEntityRenderer<T> {
    void renderTransparent(T tile, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light, int overlay);
}
