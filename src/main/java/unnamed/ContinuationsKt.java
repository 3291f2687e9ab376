/*
 * Obtains a cancellable continuation for a suspending call and installs cancellation handlers on
 * it. getOrCreateCancellable reuses the instance held by a DispatchedContinuation when that
 * instance is marked reusable, and otherwise creates a new one. registerHandler works only with
 * CancellableContinuationImpl and routes any other implementation to InternalErrors.unsupported.
 * resume wraps a Disposable in DisposeOnCancel and registers it through registerHandler.
 */
package unnamed;

public abstract class ContinuationsKt {
    public static final CancellableContinuationImpl getOrCreateCancellable(Continuation continuation) {
        CancellableContinuationImpl cancellableContinuationImpl;
        if (!(continuation instanceof DispatchedContinuation)) {
            // A plain continuation gets a new instance in mode 1; dispatched continuations always
            // end up with mode 2, whether new or reused.
            return new CancellableContinuationImpl(continuation, 1);
        }
        CancellableContinuationImpl reusableCancellableContinuation = ((DispatchedContinuation) continuation).getReusableCancellableContinuation();
        if (reusableCancellableContinuation == null) {
            return new CancellableContinuationImpl(continuation, 2);
        }
        // A held instance that reports it is not reusable is ignored, and a fresh mode-2 instance
        // is created below.
        if (reusableCancellableContinuation.isReusable()) {
            cancellableContinuationImpl = reusableCancellableContinuation;
        } else {
            cancellableContinuationImpl = null;
        }
        if (cancellableContinuationImpl == null) {
            return new CancellableContinuationImpl(continuation, 2);
        }
        return cancellableContinuationImpl;
    }

    public static final void registerHandler(ContinuationContext context, CancelHandler handler) {
        if (context instanceof CancellableContinuationImpl) {
            ((CancellableContinuationImpl) context).installHandler(handler);
        } else {
            InternalErrors.unsupported("third-party implementation of CancellableContinuation is not supported");
        }
    }

    public static final void resume(ContinuationContext context, Disposable handle) {
        registerHandler(context, new DisposeOnCancel(handle));
    }
}
