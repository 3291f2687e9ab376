/*
 * Adapts an iterator so that it yields each element paired with its zero-based position. hasNext
 * is forwarded to the wrapped iterator and removal is refused.
 */
package unnamed;

import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, KMappedMarker {
    public final Iterator delegate;
    /**
     * Position of the next element. It starts at 0 and is advanced before the wrapped iterator is
     * asked for its element.
     */
    public int index;

    public IndexedIterator(Iterator iterator) {
        iterator.getClass();
        this.delegate = iterator;
    }

    @Override // java.util.Iterator
    public final IndexedValue next() {
        int i = this.index;
        this.index = i + 1;
        // After Integer.MAX_VALUE + 1 calls the counter wraps negative, so an overflow is reported
        // instead of a negative index being returned.
        if (i < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
        }
        return new IndexedValue(i, this.delegate.next());
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }
}
