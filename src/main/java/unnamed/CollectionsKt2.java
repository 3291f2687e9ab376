/*
 * Provides static collection helpers: in-place list reversal, copying into a new TreeSet (natural
 * ordering, so duplicates collapse), and the largest element via Kotlin's maxOrNull.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public abstract class CollectionsKt2 {
    public static void reverse(List list) {
        Collections.reverse(list);
    }

    public static SortedSet toSortedSet(Iterable iterable) {
        return (SortedSet) kotlin.collections.CollectionsKt.toCollection(iterable, new TreeSet());
    }

    public static Comparable maxOrNull(Iterable iterable) {
        // Returns null for an empty iterable. The elements must be mutually Comparable.
        return (Comparable) kotlin.collections.CollectionsKt.maxOrNull((Iterable<Comparable>) iterable);
    }
}
