// Stand-in for Ponder's shared text registration; keeps the texts.
package net.createmod.ponder.api.registration;

import java.util.*;

public final class SharedTextRegistrationHelper {
    public final List<Map.Entry<String, String>> texts = new ArrayList<>();

    public void registerSharedText(String key, String text) { texts.add(Map.entry(key, text)); }
}
