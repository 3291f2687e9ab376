/*
 * Always throws IllegalStateException whose message is the prefix followed by the five objects'
 * string forms.
 */
package unnamed;

public final class MultiArgStateFailure {
    public static void fail(String str, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String sb = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).append(obj5).toString();
        throw new IllegalStateException(sb);
    }
}
