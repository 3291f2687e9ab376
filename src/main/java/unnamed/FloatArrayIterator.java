/*
 * Walks a float array from index 0 as a Kotlin FloatIterator.
 */
package unnamed;

public final class FloatArrayIterator extends kotlin.collections.FloatIterator {
    public final float[] array;
    public int index;

    public FloatArrayIterator(float[] array) {
        super();
        this.array = array;
    }

    @Override
    public float nextFloat() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The post-increment has already run, so the index is stepped back, keeping hasNext
            // false and every later call failing the same way.
            --index;
            throw new java.util.NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }
}
