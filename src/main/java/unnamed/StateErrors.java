/*
 * Throws an IllegalStateException whose message String.format builds from format and args.
 */
package unnamed;

public final class StateErrors {
    public static void throwIllegalState(String format, Object[] args) {
        String res = String.format(format, args);
        throw new IllegalStateException(res);
    }
}
