package unnamed;

public final class Failures {
    public static void failWithValue(String prefix, Object value) {
        // The message is prefix, then value, then a closing single quote.
        throw new IllegalStateException(new StringBuilder(prefix).append(value).append('\'').toString().toString());
    }
}
