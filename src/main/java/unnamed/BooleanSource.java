/*
 * Supplies a nullable Boolean, with one shared implementation whose getBoolean always returns
 * null.
 */
package unnamed;

public interface BooleanSource {
   Boolean getBoolean();

   public static final class NullBooleanSource implements BooleanSource {

      public static final BooleanSource.NullBooleanSource INSTANCE = new BooleanSource.NullBooleanSource();

      @Override
      public Boolean getBoolean() {
         return null;
      }
   }
}
