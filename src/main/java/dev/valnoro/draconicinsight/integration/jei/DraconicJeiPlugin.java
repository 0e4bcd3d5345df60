/*
 * Registers a JEI plugin under a fixed id and hands all recipe registration to
 * CrystalInfoRegistration.
 */
package dev.valnoro.draconicinsight.integration.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * JEI integration.
 *
 * <p>See {@link CrystalInfoRegistration} for the recipe registrar.
 */
@JeiPlugin
public final class DraconicJeiPlugin implements IModPlugin {

    /**
     * JEI identifies the plugin by this namespace and path, so changing either string makes it a
     * different plugin id.
     */
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(
        "draconic_insight", "draconic_information");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        CrystalInfoRegistration.register(registration);
    }
}
