/*
 * Always throws IllegalArgumentException. The message is the prefix, then the object, then the int
 * appended as one char, so 41 appends ')'.
 */
package unnamed;

public final class ThrowHelper2 {
    public static void throwIllegalArgument(String str, Object obj, int i) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append((char) i);
        throw new IllegalArgumentException(sb.toString());
    }
}
