package unnamed;

import java.util.Iterator;

/**
 * Singleton empty sequence. dropAt and takeAt ignore the index and return INSTANCE.
 */
public final class EmptyVector implements ElementSequence, TrimmableSequence {
    public static final EmptyVector INSTANCE = new EmptyVector();

    @Override
    public EmptyVector dropAt(int index) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }

    @Override
    public EmptyVector takeAt(int index) {
        return INSTANCE;
    }
}
