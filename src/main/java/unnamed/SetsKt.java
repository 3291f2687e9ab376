/*
 * Set arithmetic that never changes its input. Every method returns a new set; all but the
 * empty-removal case build a LinkedHashSet, so results keep the input's iteration order with added
 * elements at the end.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetsKt {
    public static Set minus(Set set, Iterable elements) {
        Collection other = kotlin.collections.CollectionsKt.convertToListIfNotCollection(elements);
        // Nothing to remove: returns a copy via toSet rather than the same set.
        if (other.isEmpty()) {
            return kotlin.collections.CollectionsKt.toSet((Iterable) set);
        }
        // A Set argument gives fast membership checks per element; any other collection falls back
        // to removeAll on a full copy.
        if (other instanceof Set) {
            Iterable source = (Iterable) set;
            LinkedHashSet result = new LinkedHashSet();
            for (Object element : source) {
                if (!((Set) other).contains(element)) {
                    result.add(element);
                }
            }
            return (Set) result;
        }
        LinkedHashSet result2 = new LinkedHashSet((Collection) set);
        result2.removeAll(other);
        return result2;
    }

    public static Set minus(Set set, Object element) {
        Set source = set;
        // Sized with mapCapacity so filling the result never triggers a rehash.
        LinkedHashSet result = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size()));
        boolean removed = false;
        for (Object item : source) {
            // only the first matching element is dropped
            boolean searching = !removed;
            if (searching && kotlin.jvm.internal.Intrinsics.areEqual(item, element)) {
                removed = true;
            } else {
                result.add(item);
            }
        }
        return (Set) result;
    }

    public static Set plus(Set set, Iterable elements) {
        Number num = kotlin.collections.CollectionsKt.collectionSizeOrNull(elements);
        // Known sizes add up; otherwise double the set size as a guess. For example, a 3-element
        // set plus a 4-element list gives 7, while plus a plain iterable it gives 6.
        int initialCapacity = num != null ? set.size() + num.intValue() : set.size() * 2;
        int capacity = kotlin.collections.MapsKt.mapCapacity(initialCapacity);
        LinkedHashSet result = new LinkedHashSet(capacity);
        result.addAll((Collection) set);
        kotlin.collections.CollectionsKt.addAll(result, elements);
        return (Set) result;
    }

    public static Set plus(Set set, Object element) {
        LinkedHashSet result = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size() + 1));
        result.addAll((Collection) set);
        // Adding an element already present leaves the result equal to a plain copy.
        result.add(element);
        return (Set) result;
    }
}
