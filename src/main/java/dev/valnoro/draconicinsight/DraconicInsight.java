/*
 * Client-only mod entry point whose constructor hooks the Ponder plugin in immediately and the
 * handbook multiblocks onto the mod bus.
 */
package dev.valnoro.draconicinsight;

import dev.valnoro.draconicinsight.integration.patchouli.client.HandbookMultiblocks;
import dev.valnoro.draconicinsight.integration.ponder.DraconicPonderPlugin;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@Mod(value = "draconic_insight", dist = Dist.CLIENT)
public final class DraconicInsight {
    /** Ponder takes plugins before its setup; the diagrams need the blocks registered by client setup. */
    public DraconicInsight(IEventBus modBus) {
        DraconicPonderPlugin.register();
        // Only the listener is added now; a bus that never posts client setup leaves the diagrams
        // unregistered.
        modBus.addListener(FMLClientSetupEvent.class, event -> event.enqueueWork(HandbookMultiblocks::register));
    }
}
