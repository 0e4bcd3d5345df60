// Stand-in for Draconic Evolution's wireless crystal.
package com.brandon3055.draconicevolution.blocks.energynet.tileentity;

import java.util.concurrent.atomic.*;

public final class TileCrystalWirelessIO extends TileCrystalBase {
    public final AtomicReference<Boolean> inputMode = new AtomicReference<>(false);
}
