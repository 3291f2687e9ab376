/*
 * Unchecked exception that carries a message only, with no cause.
 */
package unnamed;

public class DataException extends RuntimeException {

    public DataException(String message) {
        super(message);
    }
}
