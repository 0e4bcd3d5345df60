// Stand-in for Ponder's plug-in interface.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.level.*;
import net.minecraft.resources.*;

public interface PonderPlugin {
    String getModId();

    /**
     * Abstract here and below; Ponder defaults them empty.
     */
    void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper);

    void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper);

    void registerSharedText(SharedTextRegistrationHelper helper);

    void onPonderLevelRestore(PonderLevel level);
}
