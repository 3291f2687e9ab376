/*
 * Holds a value source and records once whether it is not a WrappedValueSource; a null source
 * counts as not wrapped.
 */
package unnamed;

public class WrapperHolder {

   public final ValueSource wrapped;
   public final boolean isNotWrapped;

   public WrapperHolder(ValueSource source) {
      this.wrapped = source;
      boolean notWrapped;
      if ( this.wrapped instanceof WrappedValueSource) {
         notWrapped = false;
      } else {
         notWrapped = true;
      }
      this.isNotWrapped = notWrapped;
   }
}
