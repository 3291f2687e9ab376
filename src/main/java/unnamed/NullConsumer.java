/*
 * Accepts any value, null included, and does nothing with it.
 */
package unnamed;

public abstract class NullConsumer {
   public static void consume(Object value) {
   }
}
