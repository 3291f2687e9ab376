/*
 * Holds one static run method whose empty body has no effect.
 */
package unnamed;

public abstract class CompatHelper {
    public static void run() {
    }
}
