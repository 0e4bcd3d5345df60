// Stand-in for Ponder's caption builder.
package net.createmod.ponder.api.element;

import java.util.*;

/**
 * Only appends each call as a line to the list; shows no caption.
 */
public final class TextElementBuilder {
    private final List<String> told;

    public TextElementBuilder(List<String> told) { this.told = told; }

    public TextElementBuilder sharedText(String key, Object... arguments) {
        told.add("shared text " + key + " " + Arrays.toString(arguments));
        return this;
    }

    public TextElementBuilder independent(int y) { told.add("independent " + y); return this; }
    public TextElementBuilder attachKeyFrame() { told.add("key frame"); return this; }
}
