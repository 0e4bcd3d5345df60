// Stand-in for Ponder's tag registration; keeps the tags.
package net.createmod.ponder.api.registration;

import java.util.*;

import net.minecraft.world.item.*;

/**
 * Only collects tags and component links in these public fields; nothing reaches Ponder's index.
 */
public final class PonderTagRegistrationHelper<T> {
    public final List<Tag> tags = new ArrayList<>();
    public final Map<T, List<T>> componentTags = new LinkedHashMap<>();

    public Tag registerTag(T id) { return new Tag(id); }
    public void addTagToComponent(T component, T tag) { componentTags.computeIfAbsent(component, key -> new ArrayList<>()).add(tag); }

    public final class Tag {
        public final T id;
        public String title, description;
        public Item item;
        public boolean inIndex;

        private Tag(T id) { this.id = id; }
        public Tag title(String title) { this.title = title; return this; }
        public Tag description(String description) { this.description = description; return this; }
        public Tag item(Item item) { this.item = item; return this; }
        public Tag addToIndex() { inIndex = true; return this; }
        public void register() { tags.add(this); }

        @Override
        public String toString() { return id + " " + title + " (" + description + ") " + item + (inIndex ? " indexed" : ""); }
    }
}
