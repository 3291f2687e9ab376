/*
 * Starts a block inside a new scope continuation built on the caller's continuation and context.
 * It returns the block's result and calls a probe hook when the block suspends.
 */
package unnamed;

public abstract class CoroutineRunner {
   public static final Object runSuspend(final ClickInterceptor block, final a61 completion) {
      ScopeContinuation scope = new ScopeContinuation(completion.getContext(), completion);
      Object result = CoroutineHelper.runBlock(scope, scope, block);
      if (result == CoroutineSupport.getCoroutineSuspended()) {
         ProbeUtils.probeSuspended(completion);
      }

      return result;
   }
}
