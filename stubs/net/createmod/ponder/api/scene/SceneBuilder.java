// Stand-in for Ponder's scene builder: acts at once, keeps what it shows in order.
package net.createmod.ponder.api.scene;

import java.util.*;
import java.util.function.*;

import net.createmod.catnip.math.*;
import net.createmod.ponder.api.*;
import net.createmod.ponder.api.element.*;
import net.createmod.ponder.api.level.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public final class SceneBuilder {
    public final List<String> told = new ArrayList<>();
    public final List<PonderSceneElement> elements = new ArrayList<>();
    public final PonderLevel level;

    public SceneBuilder(PonderLevel level) { this.level = level; }

    private SceneBuilder tell(Object... parts) {
        told.add(String.join(" ", Arrays.stream(parts).map(String::valueOf).toList()));
        return this;
    }

    public void title(String id, String title) { tell("title", id, title); }
    /**
     * Ignores both offsets, which Ponder uses to shift the base plate.
     */
    public void configureBasePlate(int xOffset, int zOffset, int size) { tell("base plate", size); }
    public void scaleSceneView(float scale) { tell("scale", scale); }
    public void setSceneOffsetY(float offset) { tell("offset y", offset); }
    public void showBasePlate() { tell("show base plate"); }
    /**
     * Only records the ticks; Ponder pauses the scene that long.
     */
    public void idle(int ticks) { tell("idle", ticks); }
    public void rotateCameraY(float degrees) { tell("rotate camera", degrees); }
    public void markAsFinished() { tell("finished"); }
    public void addInstruction(Consumer<SceneBuilder> instruction) { instruction.accept(this); }
    public void addElement(PonderSceneElement element) { elements.add(element); }
    public SceneBuilder world() { return this; }
    public SceneBuilder overlay() { return this; }

    public void showSection(Selection selection, Direction fadeIn) { tell("show", selection.positions()); }

    /** Runs the change only where a block entity of that class stands. */
    public <T extends BlockEntity> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> change) {
        BlockEntity entity = level.getBlockEntity(pos);
        if (type.isInstance(entity)) change.accept(type.cast(entity));
    }

    /**
     * The particles flag is ignored; Ponder uses it for particle effects.
     */
    public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> change, boolean particles) { level.setBlock(pos, change.apply(level.getBlockState(pos))); }
    public void setBlock(BlockPos pos, BlockState state, boolean particles) { level.setBlock(pos, state); }
    /**
     * Ignores location and motion, which Ponder uses to place and launch the item.
     */
    public void createItemEntity(Vec3 location, Vec3 motion, ItemStack stack) { new ItemEntity(level, stack); }

    public <T extends Entity> void modifyEntities(Class<T> type, Consumer<T> change) {
        List.copyOf(level.entities).stream().filter(type::isInstance).map(type::cast).forEach(change);
    }

    public void showBigLine(PonderPalette color, Vec3 start, Vec3 end, int ticks) { tell("arrow", start, end); }
    public void showLine(PonderPalette color, Vec3 start, Vec3 end, int ticks) { tell("barb", start, end); }
    public void showOutline(PonderPalette color, Object slot, Selection selection, int ticks) { tell("outline", selection.positions()); }
    public TextElementBuilder showText(int ticks) { return new TextElementBuilder(told); }
    public SceneBuilder showControls(Vec3 at, Pointing pointing, int ticks) { return tell("controls", at); }
    public SceneBuilder rightClick() { return tell("right click"); }
    public SceneBuilder withItem(ItemStack stack) { return tell("with", stack); }
    public SceneBuilder whileSneaking() { return tell("sneaking"); }
}
