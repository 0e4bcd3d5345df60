// Stand-in for Minecraft's GUI drawing context.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.*;

public final class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
}
