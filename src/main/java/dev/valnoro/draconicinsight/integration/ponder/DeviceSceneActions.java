/*
 * Builds the world state and overlays for preview scenes of energy devices, spawners, flow gates
 * and reactors. initialize sets up one device from its kind string before the scene runs. apply
 * then plays one stage: an optional action edits tiles, blocks or entities or draws arrows, an
 * optional signal powers a flow gate, and a right-click hint is shown when the stage calls for
 * one. Positions arrive as lists of x, y, z integers, and an unknown device kind or action throws
 * IllegalArgumentException.
 */
package dev.valnoro.draconicinsight.integration.ponder;

import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalDirectIO;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.TileCrystalWirelessIO;
import com.brandon3055.draconicevolution.blocks.reactor.tileentity.TileReactorCore;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyTransfuser;
import com.brandon3055.draconicevolution.blocks.tileentity.TileStabilizedSpawner;
import com.brandon3055.draconicevolution.blocks.tileentity.flowgate.TileFlowGate;
import com.brandon3055.draconicevolution.init.DEContent;

import java.util.List;
import java.util.Locale;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

/** Sets up preview devices and applies preview stages to Draconic tiles, drawing their routes. */
final class DeviceSceneActions {
    private DeviceSceneActions() { }

    static void initialize(SceneBuilder scene, DraconicPonderPlugin.Device device) {
        // The device position is given as an x, y, z list.
        BlockPos anchor = pos(device.pos());
        switch (device.kind()) {
            case "io_input", "io_output" -> scene.world().modifyBlockEntity(anchor,
                TileCrystalDirectIO.class, direct -> {
                    // Both kinds share one tile type, and outputMode is true only for "io_output".
                    direct.outputMode.set(device.kind().equals("io_output"));
                    direct.updateRotation(direction(device.direction()));
                });
            case "transfuser" -> scene.world().modifyBlockEntity(anchor,
                TileEnergyTransfuser.class, transfuser -> transfuser.itemNorth
                    .setStackInSlot(0, stack(device.item())));
            case "flow_gate" -> scene.world().modifyBlockEntity(anchor, TileFlowGate.class,
                gate -> {
                    gate.minFlow.set(device.minimum());
                    gate.maxFlow.set(device.maximum());
                    // The gate starts at signal 0, so stages that carry a signal change it from a
                    // known value.
                    gate.rsSignal.set(0);
                });
            case "vanilla_spawner" -> scene.world().modifyBlockEntity(anchor,
                SpawnerBlockEntity.class, spawner -> spawner.setEntityId(EntityType.PIG,
                    spawner.getLevel().random));
            default -> throw new IllegalArgumentException("Unknown preview device: "
                + device.kind());
        }
    }

    /**
     * Positions are read as a list, and the first one is the main target. List.getFirst throws on
     * an empty list, and every action that reads points.get(1) needs at least two positions.
     */
    static void apply(SceneBuilder scene, SceneBuildingUtil util, BlockPos core,
                      DraconicPonderPlugin.Stage stage) {
        List<BlockPos> points = stage.positions().stream().map(DeviceSceneActions::pos).toList();
        BlockPos first = points.getFirst();
        // A stage without an action still applies its signal and control hint below.
        if (stage.action() != null) {
            switch (stage.action()) {
                case "wireless_input" -> scene.world().modifyBlockEntity(first,
                    TileCrystalWirelessIO.class, io -> io.inputMode.set(true));
                case "io_output" -> scene.world().modifyBlockEntity(first,
                    TileCrystalDirectIO.class, io -> {
                        io.outputMode.set(true);
                        // Applies the tile's current facing again after switching it to output
                        // mode.
                        io.updateRotation(io.facing.get());
                    });
                // The arrow runs from the center of the first block to the top face of the second.
                case "io_delivery" -> arrow(scene, Vec3.atCenterOf(first), util.vector()
                    .blockSurface(points.get(1), Direction.UP));
                case "network_link" -> arrow(scene, Vec3.atCenterOf(first),
                    Vec3.atCenterOf(points.get(1)));
                // Same two points as network_link, with the arrow reversed to point into the first
                // block.
                case "network_supply" -> arrow(scene, Vec3.atCenterOf(points.get(1)),
                    Vec3.atCenterOf(first));
                case "crystal_route" -> {
                    // Draws one arrow between each pair of neighbouring points, so n points give
                    // n-1 arrows and a single point draws none.
                    for (int i = 1; i < points.size(); i++)
                        arrow(scene, Vec3.atCenterOf(points.get(i - 1)), Vec3.atCenterOf(points.get(i)));
                }
                // The stage direction picks which face of the first block the arrow ends on, so it
                // must not be null here.
                case "receiver_link" -> arrow(scene, Vec3.atCenterOf(points.get(1)),
                    util.vector().blockSurface(first, direction(stage.direction())));
                case "spawner_soul" -> scene.world().modifyBlockEntity(first,
                    TileStabilizedSpawner.class, spawner -> spawner.mobSoul.set(soul("minecraft:cow")));
                case "spawner_upgrade" -> scene.world().modifyBlockEntity(first,
                    TileStabilizedSpawner.class, spawner -> spawner.spawnerTier
                        .set(TileStabilizedSpawner.SpawnerTier.WYVERN));
                case "spawner_stop" -> {
                    // The first point is a block with a POWERED property and the second is the
                    // spawner whose powered flag is set.
                    scene.world().modifyBlock(first, state -> state.setValue(BlockStateProperties.POWERED,
                        true), false);
                    scene.world().modifyBlockEntity(points.get(1), TileStabilizedSpawner.class,
                        spawner -> spawner.isPowered.set(true));
                }
                case "spawner_convert" -> {
                    scene.world().setBlock(first, Blocks.AIR.defaultBlockState(), true);
                    // The spawner item drops 0.2 above the center of the removed block with no
                    // motion.
                    scene.world().createItemEntity(Vec3.atCenterOf(first).add(0D, .2D, 0D), Vec3.ZERO,
                        new ItemStack(DEContent.STABILIZED_SPAWNER.get()));
                }
                case "spawner_place" -> {
                    // Discards every item entity in the scene, including the one spawner_convert
                    // dropped, before placing the block.
                    scene.world().modifyEntities(ItemEntity.class, Entity::discard);
                    scene.world().setBlock(first, DEContent.STABILIZED_SPAWNER.get()
                        .defaultBlockState(), true);
                    scene.world().modifyBlockEntity(first, TileStabilizedSpawner.class,
                        spawner -> spawner.mobSoul.set(soul("minecraft:pig")));
                }
                case "gate_direction" -> {
                    for (BlockPos gate : points) {
                        Vec3 center = Vec3.atCenterOf(gate);
                        // Each gate gets an arrow from 2 blocks west into its west side and one
                        // leaving its east side out to 2 blocks east, so the flow reads from -x to
                        // +x.
                        arrow(scene, center.add(-2D, 0D, 0D), center.add(-.6D, 0D, 0D));
                        arrow(scene, center.add(.6D, 0D, 0D), center.add(2D, 0D, 0D));
                    }
                }
                // This changes the reactor at the core argument, not at a stage position.
                case "reactor_fuel" -> scene.world().modifyBlockEntity(core, TileReactorCore.class,
                    reactor -> reactor.reactableFuel.set(1296D));
                // These change nothing in the world, but both still affect the control hint
                // further down.
                case "binding_clear", "gate_configure" -> { }
                default -> throw new IllegalArgumentException("Unknown preview action: "
                    + stage.action());
            }
        }
        if (stage.signal() != null) {
            // The first position must hold a flow gate and the second a block with a POWERED
            // property. For example, signal 15 sets POWERED true and signal 0 sets it false.
            scene.world().modifyBlockEntity(first, TileFlowGate.class,
                gate -> gate.rsSignal.set(stage.signal()));
            scene.world().modifyBlock(points.get(1), state -> state.setValue(
                BlockStateProperties.POWERED, stage.signal() > 0), false);
        }
        // Only the full signal of 15 moves the click hint to the signal source at the second
        // position.
        boolean setSignal = stage.signal() != null && stage.signal() == 15;
        if (stage.item() != null || stage.sneak() || "gate_configure".equals(stage.action())
            || "spawner_stop".equals(stage.action()) || setSignal) {
            BlockPos target = setSignal ? points.get(1) : first;
            // Without a direction the hint points at the top face.
            Direction face = stage.direction() == null ? Direction.UP : direction(stage.direction());
            // For binding_clear the hint floats 1.8 blocks above the block's center instead of
            // sitting on a face.
            Vec3 hit = "binding_clear".equals(stage.action())
                ? Vec3.atCenterOf(target).add(0D, 1.8D, 0D)
                : util.vector().blockSurface(target, face);
            var controls = scene.overlay().showControls(hit, Pointing.DOWN, 70).rightClick();
            // Any id ending in ":mob_soul" shows a cow soul, whatever its namespace.
            if (stage.item() != null) controls.withItem(stage.item().endsWith(":mob_soul")
                ? soul("minecraft:cow") : stack(stage.item()));
            if (stage.sneak()) controls.whileSneaking();
        }
    }

    /**
     * Draws a shaft plus two barbs, all lasting 100 ticks. For a start of (0,0,0) and an end of
     * (2,0,0), the barb is (0,0,0.18) and the base is (1.65,0,0), so the barbs end at
     * (1.65,0,±0.18).
     */
    private static void arrow(SceneBuilder scene, Vec3 start, Vec3 end) {
        scene.overlay().showBigLine(PonderPalette.WHITE, start, end, 100);
        Vec3 direction = end.subtract(start).normalize();
        // When the arrow is almost vertical, crossing with the y axis would give a near-zero
        // vector, so the x axis is used instead.
        Vec3 lateral = Math.abs(direction.y) > .9D ? new Vec3(1D, 0D, 0D)
            : new Vec3(0D, 1D, 0D);
        Vec3 barb = direction.cross(lateral).normalize().scale(.18D);
        Vec3 base = end.subtract(direction.scale(.35D));
        scene.overlay().showLine(PonderPalette.WHITE, end, base.add(barb), 100);
        scene.overlay().showLine(PonderPalette.WHITE, end, base.subtract(barb), 100);
    }

    private static ItemStack soul(String id) {
        // The entity id is stored on the stack by the soul item itself.
        ItemStack result = new ItemStack(DEContent.MOB_SOUL.get());
        DEContent.MOB_SOUL.get().setEntity(ResourceLocation.parse(id), result);
        return result;
    }

    private static ItemStack stack(String id) {
        ResourceLocation key = ResourceLocation.parse(id);
        // Checked first so that an id the registry does not know fails with the id in the message.
        if (!BuiltInRegistries.ITEM.containsKey(key))
            throw new IllegalArgumentException("Unknown tutorial item: " + id);
        return new ItemStack(BuiltInRegistries.ITEM.get(key));
    }

    private static BlockPos pos(List<Integer> values) {
        // Needs at least three values, and any extra values are ignored.
        return new BlockPos(values.get(0), values.get(1), values.get(2));
    }

    private static Direction direction(String value) {
        // Case-insensitive, so "north" gives NORTH. An unknown name throws from valueOf.
        return Direction.valueOf(value.toUpperCase(Locale.ROOT));
    }
}
