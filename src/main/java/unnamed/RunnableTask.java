package unnamed;

public final class RunnableTask implements Runnable {
   public final CoroutineDispatcher context;
   public final ContinuationContext scope;

   public RunnableTask(CoroutineDispatcher context, ContinuationContext scope) {
      this.context = context;
      this.scope = scope;
   }

   @Override
   public void run() {
      // Every run resumes the scope with the stored dispatcher and Unit.
      this.scope.resume(this.context, Unit.INSTANCE);
   }
}
