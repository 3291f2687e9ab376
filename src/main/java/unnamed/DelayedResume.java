/*
 * Coroutine that, when run as a Runnable, cancels itself with a timeout exception. The exception
 * is built from its millisecond limit and its context's delay source.
 */
package unnamed;

public final class DelayedResume extends CoroutineBase implements Runnable {
   public final long timeMillis;

   public DelayedResume(long delay, a61 continuation) {
      super(continuation.getContext(), continuation);
      this.timeMillis = delay;
   }

   @Override
   public String nameString() {
      // Appends the limit to the inherited name, which helps when debugging timeouts.
      return super.nameString() + "(timeMillis=" + this.timeMillis + ")";
   }

   @Override
   public void run() {
      this.cancelWith(TimeoutSupport.timeoutException(this.timeMillis, DelaySupport.delayOf(this.getContext()), this));
   }
}
