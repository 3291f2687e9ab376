/*
 * Covers three cases. A continuation that is not cancellable is not dispatched and Unit is
 * returned. When the dispatcher needs dispatching, a plain dispatched yield is done. Otherwise a
 * trial dispatch checks for an unconfined dispatcher.
 */
package unnamed;

/**
 * Checks that the current coroutine is still active, then yields its dispatcher to other coroutines.
 * Returns the suspension marker when the coroutine suspended, otherwise Unit.
 */
public abstract class CoroutineUtils2 {
    public static final Object yieldNow(Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        // Runs before any dispatch, so a job that is no longer active throws instead of yielding.
        JobSupport.ensureActive(context);
        Continuation intercepted = ContinuationInterception.intercepted(continuation);
        // Only a CancellableContinuation exposes a dispatcher. Any other intercepted continuation
        // leaves the result as Unit and nothing is dispatched.
        CancellableContinuation cancellableContinuation = intercepted instanceof CancellableContinuation ? (CancellableContinuation) intercepted : null;
        Object obj = Unit.INSTANCE;
        if (cancellableContinuation != null) {
            CoroutineDispatcher coroutineDispatcher = cancellableContinuation.dispatcher;
            if (DispatchSupport.isDispatchNeeded(coroutineDispatcher, context)) {
                cancellableContinuation.dispatchYield(context, obj);
                obj = CoroutineSupport.getCoroutineSuspended();
            } else {
                // When no dispatch is needed, a YieldContext is added to the context so the
                // dispatch call can record whether it met an unconfined dispatcher.
                YieldContext yieldContext = new YieldContext();
                cancellableContinuation.dispatchYield(context.plus(yieldContext), obj);
                if (yieldContext.dispatcherWasUnconfined) {
                    // For an unconfined dispatcher the yield goes through the undispatched path.
                    // If that path reports no suspension, Unit is returned.
                    if (DispatchSupport.yieldUndispatched(cancellableContinuation)) {
                        obj = CoroutineSupport.getCoroutineSuspended();
                    }
                } else {
                    obj = CoroutineSupport.getCoroutineSuspended();
                }
            }
        }
        // Debug probes hear about the suspension only when the coroutine really suspended.
        if (obj == CoroutineSupport.getCoroutineSuspended()) {
            DebugProbesSupport.probeCoroutineSuspended(continuation);
        }
        return obj == CoroutineSupport.getCoroutineSuspended() ? obj : Unit.INSTANCE;
    }
}
