// Stand-in for Ponder's scene element.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.level.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.*;

public interface PonderSceneElement {
    void renderFirst(PonderLevel world, MultiBufferSource buffers, GuiGraphics graphics, float partialTicks);

    void renderLayer(PonderLevel world, MultiBufferSource buffers, RenderType type, GuiGraphics graphics, float partialTicks);

    void renderLast(PonderLevel world, MultiBufferSource buffers, GuiGraphics graphics, float partialTicks);
}
