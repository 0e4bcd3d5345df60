// Stand-in for JEI's recipe registration, with the one JEI hands in.
package mezz.jei.api.registration;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public interface IRecipeRegistration {
    void addItemStackInfo(ItemStack stack, Component... text);

    /**
     * Not part of JEI; records calls.
     */
    final class Pages extends ArrayList<Page> implements IRecipeRegistration {
        @Override
        public void addItemStackInfo(ItemStack stack, Component... text) { add(new Page(stack, List.of(text))); }
    }

    record Page(ItemStack stack, List<Component> text) {
    }
}
