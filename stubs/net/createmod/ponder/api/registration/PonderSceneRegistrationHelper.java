// Stand-in for Ponder's scene registration; keeps the story boards.
package net.createmod.ponder.api.registration;

import java.util.*;
import java.util.function.*;

import net.createmod.ponder.api.scene.*;

/**
 * Only stores story boards with the last forComponents list; nothing reaches Ponder.
 */
public final class PonderSceneRegistrationHelper<T> {
    public final List<StoryBoard<T>> storyBoards = new ArrayList<>();
    private List<T> components;

    public PonderSceneRegistrationHelper<T> forComponents(List<T> components) {
        this.components = components;
        return this;
    }

    @SafeVarargs
    public final PonderSceneRegistrationHelper<T> addStoryBoard(String id, BiConsumer<SceneBuilder, SceneBuildingUtil> board, T... tags) {
        storyBoards.add(new StoryBoard<>(components, id, board, List.of(tags)));
        return this;
    }

    public record StoryBoard<T>(List<T> components, String id, BiConsumer<SceneBuilder, SceneBuildingUtil> board, List<T> tags) {
    }
}
