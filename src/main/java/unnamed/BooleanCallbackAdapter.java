/*
 * Adapts a boolean consumer to the generic one-argument callback: invoke unboxes its argument,
 * hands it to the wrapped callback and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class BooleanCallbackAdapter implements ObjectFunction {
   public final ObjectFunction callback;

   public BooleanCallbackAdapter(ObjectFunction callback) {
      this.callback = callback;
   }

   public final void invokeBoolean(boolean value) {
      this.callback.invoke(value);
   }

   @Override
   public Object invoke(Object obj) {
      // A null argument throws NullPointerException during unboxing, and a non-Boolean argument
      // throws ClassCastException.
      invokeBoolean((Boolean)obj);
      return Unit.INSTANCE;
   }
}
