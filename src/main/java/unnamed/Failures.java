/*
 * Helpers that always throw IllegalStateException, with either a message or a prefix, a value and
 * a closing quote.
 */
package unnamed;

public final class Failures {
    /** A start-up order or configuration error. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWithValue(String prefix, Object value) {
        // Example: prefix "bad key '" and value 7 give the message bad key '7'.
        throw new IllegalStateException(new StringBuilder(prefix).append(value).append('\'').toString().toString());
    }
}
