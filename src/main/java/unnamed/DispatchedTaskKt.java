/*
 * Routes a dispatched task to its continuation in one of three ways: posting it through the
 * continuation's dispatcher, running it on the current thread's event loop, or resuming the
 * delegate directly. resume unpacks the task's state into a success or a failure result. In
 * undispatched mode, resume installs the continuation's thread context around the resume call and
 * restores it afterwards. resumeInEventLoop marks the thread's event loop as in use while the task
 * and any queued unconfined work run.
 */
package unnamed;

public abstract class DispatchedTaskKt {
   public static final void dispatch(DispatchedTask task, int mode) {
      Continuation delegate = task.delegate();
      boolean undispatched;
      if (mode == 4) {
         undispatched = true;
      } else {
         undispatched = false;
      }

      // The dispatcher path needs a DispatchedContinuation delegate, and the requested mode and
      // the task's own resumeMode must fall on the same side of isDispatchMode. Mode 4 skips this
      // path and goes straight to a direct resume.
      if (!undispatched && delegate instanceof DispatchedContinuation && isDispatchMode(mode) == isDispatchMode(task.resumeMode)) {
         DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
         CoroutineDispatcher dispatcher = dispatchedContinuation.dispatcher;
         CoroutineContext context = dispatchedContinuation.getContext();
         // When the dispatcher says no dispatch is needed for this context, the task runs on the
         // current thread's event loop instead of being posted.
         if (DispatchHelper.isDispatchNeeded(dispatcher, context)) {
            DispatchHelper.dispatch(dispatcher, context, task);
            return;
         }

         resumeInEventLoop(task);
         return;
      }

      // undispatched is true only for mode 4, and resume then casts delegate to
      // DispatchedContinuation, so that mode requires such a delegate.
      resume(task, delegate, undispatched);
   }

   public static final boolean isDispatchMode(int mode) {
      // Only modes 1 and 2 count as dispatch modes; dispatch compares this result for the
      // requested mode and the task's resumeMode.
      return mode == 1 || mode == 2;
   }

   public static final boolean isAtomicMode(int mode) {
      return mode == 2;
   }

   public static final void resume(DispatchedTask task, Continuation delegate, boolean undispatched) {
      // The state is taken once, then split into either an exception, wrapped as a failure result,
      // or a successful value.
      Object state = task.takeState();
      Throwable exception = task.getExceptionalResult(state);
      Object value;
      if (exception != null) {
         value = ResultCause.createFailure(exception);
      } else {
         value = task.getSuccessfulResult(state);
      }

      Object result = Result.boxImpl(value);
      if (undispatched) {
         DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
         Continuation continuation = dispatchedContinuation.continuation;
         Object countOrElement = dispatchedContinuation.countOrElement;
         CoroutineContext context = continuation.getContext();
         // Installs the continuation's thread-context element and keeps the previous value for
         // restoring. UNDEFINED means there is nothing to notify.
         Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
         UndispatchedContext undispatchedContext;
         if (oldValue != ThreadContextKt.UNDEFINED) {
            undispatchedContext = CoroutineContextKt.notifyThreadContext(continuation, context, oldValue);
         } else {
            undispatchedContext = null;
         }

         try {
            dispatchedContinuation.continuation.resumeWith(result);
         } catch (Throwable e) {
            // On a throw, the previous context is restored unless a notified context reports that
            // no restore is needed; then the exception is rethrown.
            if (undispatchedContext == null || undispatchedContext.isRestoreNeeded()) {
               ThreadContextKt.restoreThreadContext(context, oldValue);
            }

            throw e;
         }

         // The same rule applies on a normal return: restoring is skipped only when an
         // undispatched context exists and reports that no restore is needed.
         if (undispatchedContext != null && !undispatchedContext.isRestoreNeeded()) {
            return;
         }

         ThreadContextKt.restoreThreadContext(context, oldValue);
         return;
      }

      delegate.resumeWith(result);
   }

   public static final void resumeInEventLoop(DispatchedTask task) {
      EventLoop eventLoop = EventLoopHolder.instance.getEventLoop();
      // If an unconfined loop is already running on this thread, the task is queued on that loop
      // rather than resumed re-entrantly.
      if (eventLoop.isUnconfinedLoopActive()) {
         eventLoop.dispatchUnconfined(task);
         return;
      }

      // The use count is raised before running and lowered on both the normal and the fatal exit,
      // so the loop counts as in use while the task and its queued events drain.
      eventLoop.incrementUseCount(true);
      try {
         resume(task, task.delegate(), true);
         // Drain the queued unconfined tasks.
         while (eventLoop.processUnconfinedEvent()) {}
      } catch (Throwable e) {
         try {
            // A throw from the task or from a queued event goes to handleFatalException. If that
            // also throws, the count is lowered before the rethrow.
            task.handleFatalException(e);
         } catch (Throwable fatal) {
            eventLoop.decrementUseCount(true);
            throw fatal;
         }
      }

      eventLoop.decrementUseCount(true);
   }
}
