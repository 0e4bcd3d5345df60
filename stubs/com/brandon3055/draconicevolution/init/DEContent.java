// Stand-in for Draconic Evolution's blocks and items that the data names.
package com.brandon3055.draconicevolution.init;

import com.brandon3055.brandonscore.client.render.*;
import com.brandon3055.draconicevolution.blocks.energynet.tileentity.*;
import com.brandon3055.draconicevolution.blocks.reactor.tileentity.*;
import com.brandon3055.draconicevolution.blocks.tileentity.*;
import com.brandon3055.draconicevolution.blocks.tileentity.flowgate.*;
import com.mojang.blaze3d.vertex.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class DEContent {
    private static final String DE = "draconicevolution:";
    private static final MobSoul SOUL = BuiltInRegistries.ITEM.register(ResourceLocation.parse(DE + "mob_soul"), new MobSoul());
    public static final Supplier<MobSoul> MOB_SOUL = () -> SOUL;
    private static final Block SPAWNER = Blocks.register(DE + "stabilized_spawner", TileStabilizedSpawner::new);
    public static final Supplier<Block> STABILIZED_SPAWNER = () -> SPAWNER;

    static {
        for (String tier : List.of("basic_", "wyvern_", "draconic_")) {
            Blocks.register(DE + tier + "relay_crystal", TileCrystalBase::new);
            Blocks.register(DE + tier + "io_crystal", TileCrystalDirectIO::new);
            Blocks.register(DE + tier + "wireless_crystal", TileCrystalWirelessIO::new);
        }
        Blocks.register(DE + "reactor_core", TileReactorCore::new);
        Blocks.register(DE + "reactor_stabilizer", TileReactorComponent::new);
        Blocks.register(DE + "reactor_injector", TileReactorComponent::new);
        Blocks.register(DE + "energy_transfuser", TileEnergyTransfuser::new);
        Blocks.register(DE + "flow_gate", TileFlowGate::new);
        // None of these get a block entity here, although in Draconic Evolution the energy core,
        // its stabilizer, the pylon, the generator and the grinder all have one.
        for (String name : List.of("energy_core", "energy_core_stabilizer", "energy_pylon", "draconium_block",
            "awakened_draconium_block", "generator", "grinder")) Blocks.register(DE + name, null);
        for (String name : List.of("crystal_binder", "wyvern_core", "wyvern_capacitor"))
            BuiltInRegistries.ITEM.register(ResourceLocation.parse(DE + name), new Item(ResourceLocation.parse(DE + name)));
        Blocks.register(DE + "structure_block", TileStructureBlock::new);
        Minecraft.getInstance().getBlockEntityRenderDispatcher().put(TileReactorCore.class, new ReactorCoreRenderer(new ArrayList<>()));
    }

    public static final class MobSoul extends Item {
        private MobSoul() { super(ResourceLocation.parse(DE + "mob_soul")); }

        public void setEntity(ResourceLocation entity, ItemStack stack) { stack.data().put("entity", entity); }
    }

    public record ReactorCoreRenderer(List<String> drawn) implements BlockEntityRendererTransparent<TileReactorCore> {
        @Override
        public void renderTransparent(TileReactorCore tile, float partialTicks, PoseStack pose,
                                      MultiBufferSource buffers, int light, int overlay) {
            // Only records pose, light and overlay, where Draconic Evolution's reactor renderer
            // draws the core.
            drawn.add("core at " + pose.last() + " light " + light + " overlay " + overlay);
        }
    }
}
