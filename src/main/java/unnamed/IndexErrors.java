/*
 * Throws StringIndexOutOfBoundsException whose message is the prefix followed by the index.
 */
package unnamed;

public final class IndexErrors {
   public static void throwIndexOutOfBounds(String prefix, int index) {
      throw new StringIndexOutOfBoundsException(new StringBuilder(prefix).append(index).toString());
   }
}
