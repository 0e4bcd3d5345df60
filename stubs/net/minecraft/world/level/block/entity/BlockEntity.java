// Stand-in for Minecraft's block entity.
package net.minecraft.world.level.block.entity;

import java.util.*;

import net.minecraft.world.level.*;

public class BlockEntity {
    private Level level;

    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.stream(getClass().getFields()).map(field -> {
            try {
                return field.getName() + "=" + field.get(this);
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }).toList();
    }
}
