// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class Entity {
    private final Level level;

    /**
     * Constructing an entity already adds it to the level, unlike Minecraft.
     */
    public Entity(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    public void discard() { level.entities.remove(this); }
}
