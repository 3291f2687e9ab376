/*
 * Throws an IOException of prefix plus value from a method that declares no checked exception.
 */
package unnamed;

import java.io.IOException;

public final class IoErrors {
    public static void throwIoException(String prefix, Object value) {
        try {
            throw new IOException(prefix + value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception leaves unchecked.
        throw (T) thrown;
    }
}
