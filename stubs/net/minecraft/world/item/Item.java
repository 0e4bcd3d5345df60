// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public class Item {
    private final ResourceLocation id;

    public Item(ResourceLocation id) { this.id = id; }

    @Override
    public String toString() { return id.toString(); }
}
