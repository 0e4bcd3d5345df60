// Stand-in for Minecraft's block entity renderer.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T> {
}
