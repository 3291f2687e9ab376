package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

/**
 * Singleton empty sequence. drop and take ignore the index and return INSTANCE.
 */
public final class EmptyVector implements Sequence, DropTakeSequence {
    public static final EmptyVector INSTANCE = new EmptyVector();

    @Override
    public EmptyVector drop(int index) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public EmptyVector take(int index) {
        return INSTANCE;
    }
}
