// Stand-in for Ponder's selection.
package net.createmod.ponder.api.scene;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;

public record Selection(List<BlockPos> positions) {
    public Selection add(Selection other) {
        return new Selection(Stream.concat(positions.stream(), other.positions.stream()).toList());
    }
}
