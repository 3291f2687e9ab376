/*
 * Creates supervisor tasks, and runs a block inside a new supervisor scope built from the caller's
 * continuation.
 */
package unnamed;

public abstract class CoroutineUtils {
   public static final CompletableTask createScope(GradeJob job) {
      return new SupervisorTask(job);
   }

   public static CompletableTask createScope(GradeJob job, int mask, Object obj) {
      // When bit 0 of mask is set, job is ignored and a null parent is passed.
      return createScope((mask & 1) != 0 ? null : job);
   }

   public static final Object awaitBlock(ClickInterceptor block, Continuation frame) {
      SupervisorCoroutineScope scope = new SupervisorCoroutineScope(frame.getContext(), frame);
      Object object = UndispatchedStart.startOrReturn(scope, scope, block);
      // The block is started at once; if it suspended, the suspension is reported against the
      // caller's frame before the marker is returned.
      if (object == CoroutineSupport.getCoroutineSuspended()) {
         SuspensionProbes.onSuspended(frame);
      }
      return object;
   }
}
