/*
 * Adds JEI information pages for the energy crystals to a recipe registration.
 */
package dev.valnoro.draconicinsight.integration.jei;

import mezz.jei.api.registration.IRecipeRegistration;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** One information page per energy crystal; the tiers of a kind share a text. */
public final class CrystalInfoRegistration {
    private CrystalInfoRegistration() { }

    /**
     * Item ids are tier_kind_crystal, so basic with io gives draconicevolution:basic_io_crystal
     * with key draconic_insight.jei.io_crystal; kinds form the outer loop, so the three wireless
     * pages come last.
     */
    static void register(IRecipeRegistration registration) {
        for (String kind : List.of("relay", "io", "wireless"))
            for (String tier : List.of("basic", "wyvern", "draconic"))
                registration.addItemStackInfo(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(
                    "draconicevolution", tier + "_" + kind + "_crystal"))), Component.translatable("draconic_insight.jei." + kind + "_crystal"));
    }
}
