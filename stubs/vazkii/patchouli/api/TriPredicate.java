// Stand-in for Patchouli's predicate.
package vazkii.patchouli.api;

@FunctionalInterface
public interface TriPredicate<A, B, C> {
    boolean test(A first, B second, C third);
}
