/*
 * Static array helpers: a deep hash of nested arrays, a new empty array with the same runtime
 * element type as a given one, and a check that an end index is not past the size.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;

public abstract class ArrayUtilsKt {
    public static int deepHashCodeOf(Object[] objArr) {
        return Arrays.deepHashCode(objArr);
    }

    public static final Object[] newArrayLike(Object[] array, int size) {
        // The getClass calls throw NullPointerException on a null array. The reflective
        // newInstance keeps the runtime component type, so a String[] input yields a String[] that
        // callers can cast back.
        array.getClass();
        Object array2 = Array.newInstance(array.getClass().getComponentType(), size);
        array2.getClass();
        return (Object[]) array2;
    }

    public static final void checkToIndex(int i, int i2) {
        // An end index equal to the size is allowed. For example, checkToIndex(3, 3) returns,
        // while checkToIndex(5, 3) throws.
        if (i <= i2) {
            return;
        }
        throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
    }
}
