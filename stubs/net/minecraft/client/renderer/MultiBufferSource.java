// Stand-in for Minecraft's vertex buffers.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
