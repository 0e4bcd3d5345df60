/*
 * Adds the reactor core's transparent render pass to a Ponder scene for one fixed block position.
 * The plugin creates it at the reactor marker stage. Each frame, renderFirst looks up the block
 * entity and draws only when a reactor core with a transparent-capable renderer is present. The
 * other passes draw nothing.
 */
package dev.valnoro.draconicinsight.integration.ponder;

import com.brandon3055.brandonscore.client.render.BlockEntityRendererTransparent;
import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorCore;
import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.ponder.api.element.PonderSceneElement;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.foundation.element.PonderElementBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;

/**
 * Draws the reactor core's transparent render pass directly into the ponder scene.
 */
final class ReactorCoreElement extends PonderElementBase implements PonderSceneElement {
    private final BlockPos position;

    ReactorCoreElement(BlockPos position) {
        this.position = position;
    }

    @Override
    public void renderFirst(PonderLevel world, MultiBufferSource buffers, GuiGraphics graphics, float partialTicks) {
        // When the position holds no reactor core, the method returns and draws nothing for this
        // frame.
        if (!(world.getBlockEntity(position) instanceof TileReactorCore core)) return;
        BlockEntityRenderer<TileReactorCore> renderer = Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(core);
        // Only renderers that offer a separate transparent pass can be used here; any other
        // renderer type is skipped.
        if (!(renderer instanceof BlockEntityRendererTransparent<TileReactorCore> transparent)) return;
        PoseStack pose = graphics.pose();
        // Popping the pose in finally keeps the translation from leaking into later scene
        // elements, even if the renderer throws.
        pose.pushPose();
        try {
            // Moves the origin to the core's block so the renderer's block-local coordinates line
            // up. Full-bright light and no overlay make the brightness independent of scene
            // lighting.
            pose.translate(position.getX(), position.getY(), position.getZ());
            transparent.renderTransparent(core, partialTicks, pose, buffers, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        } finally {
            pose.popPose();
        }
    }

    /**
     * No-op: the core is drawn only in the first pass.
     */
    @Override
    public void renderLayer(PonderLevel world, MultiBufferSource buffers, RenderType type, GuiGraphics graphics, float partialTicks) {
    }

    @Override
    public void renderLast(PonderLevel world, MultiBufferSource buffers, GuiGraphics graphics, float partialTicks) {
    }
}
