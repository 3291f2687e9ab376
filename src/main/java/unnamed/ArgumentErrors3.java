/*
 * Throws an IllegalArgumentException whose message concatenates prefix, left, center and right.
 */
package unnamed;

public final class ArgumentErrors3 {
    public static void throwIllegalArgument(String prefix, int left, Object center, int right) {
        throw new IllegalArgumentException(prefix + left + center + right);
    }
}
