/*
 * Runnable that resumes the stored cancellable continuation with Unit through resumeUndispatched,
 * passing the stored dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RunnableTask implements Runnable {
   public final CoroutineDispatcher context;
   public final CancellableContinuation scope;

   public RunnableTask(CoroutineDispatcher context, CancellableContinuation scope) {
      this.context = context;
      this.scope = scope;
   }

   @Override
   public void run() {
      // resumeUndispatched resumes in the calling thread instead of going through this dispatcher
      // again.
      this.scope.resumeUndispatched(this.context, Unit.INSTANCE);
   }
}
