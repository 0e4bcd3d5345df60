// Stand-in for NeoForge's client setup event.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.*;

public final class FMLClientSetupEvent extends Event {
    /**
     * Runs the work at once, where NeoForge queues it for later.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
