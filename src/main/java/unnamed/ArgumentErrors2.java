/*
 * Throws IllegalArgumentException whose message is prefix, min and max concatenated without
 * separators.
 */
package unnamed;

public final class ArgumentErrors2 {
   public static void throwIllegalArgument(String prefix, Object min, Object max) {
      String message = new StringBuilder(prefix).append(min).append(max).toString();
      throw new IllegalArgumentException(message.toString());
   }
}
