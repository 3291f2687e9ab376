/*
 * Unchecked IllegalArgumentException subtype that carries only the given message text.
 */
package unnamed;

public final class ArgumentValidationException extends IllegalArgumentException {
    public ArgumentValidationException(String message) {
        super(message);
    }
}
