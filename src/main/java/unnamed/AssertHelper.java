/*
 * Throws an AssertionError carrying whatever message object the caller gives.
 */
package unnamed;

public final class AssertHelper {
   public static void throwAssertion(Object message) {
      throw new AssertionError(message);
   }
}
