/*
 * Lets a coroutine cancellation dispose a DisposableHandle: when invoked, it disposes the handle
 * whatever the cause is.
 */
package unnamed;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancel implements CancelHandler {
   public final DisposableHandle disposable;

   public DisposeOnCancel(DisposableHandle disposable) {
      this.disposable = disposable;
   }

   @Override
   public void invoke(Throwable cause) {
      this.disposable.dispose();
   }

   @Override
   public String toString() {
      return "DisposeOnCancel[" + this.disposable + "]";
   }
}
