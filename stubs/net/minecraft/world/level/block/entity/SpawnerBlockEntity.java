// Stand-in for Minecraft's spawner block entity.
package net.minecraft.world.level.block.entity;

import java.util.*;

import net.minecraft.world.entity.*;

public final class SpawnerBlockEntity extends BlockEntity {
    public EntityType entity;

    /**
     * The random is ignored here.
     */
    public void setEntityId(EntityType type, Random random) { entity = type; }
}
