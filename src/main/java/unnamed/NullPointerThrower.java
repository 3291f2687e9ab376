/*
 * Throws a NullPointerException carrying the given message.
 */
package unnamed;

public final class NullPointerThrower {
   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }
}
