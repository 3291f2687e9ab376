/*
 * ThreadLocal whose per-thread starting value comes from the supplier on a thread's first get
 * without a prior set.
 */
package unnamed;

import java.util.function.Supplier;

public final class SupplierThreadLocal extends ThreadLocal {
   public final Supplier supplier;

   public SupplierThreadLocal(Supplier supplier) {
      this.supplier = supplier;
   }

   @Override
   public Object initialValue() {
      return this.supplier.get();
   }
}
