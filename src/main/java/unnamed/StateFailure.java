/*
 * Always throws IllegalStateException with the object's string form appended to the message.
 */
package unnamed;

public final class StateFailure {
    public static void fail(String str, Object obj) {
        String str2 = new StringBuilder(str).append(obj).toString();
        throw new IllegalStateException(str2.toString());
    }
}
