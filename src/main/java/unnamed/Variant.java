/*
 * Four stateless subclasses of BaseVariant, each reached through its INSTANCE singleton, so
 * callers can tell them apart by identity or type.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Variant extends BaseVariant {
   public Variant() {
      super(null);
   }

   public Variant(DefaultConstructorMarker constructorMarker) {
      this();
   }

   public static final class First extends Variant {
      public static final First INSTANCE = new First();

      public First() {
         // super(null) picks Variant's DefaultConstructorMarker constructor, which delegates to
         // the no-argument one; the other three subclasses build the same way.
         super(null);
      }
   }

   public static final class Second extends Variant {
      public static final Second INSTANCE = new Second();

      public Second() {
         super(null);
      }
   }

   public static final class Third extends Variant {
      public static final Third INSTANCE = new Third();

      public Third() {
         super(null);
      }
   }

   public static final class Fourth extends Variant {
      public static final Fourth INSTANCE = new Fourth();

      public Fourth() {
         super(null);
      }
   }
}
