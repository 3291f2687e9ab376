/*
 * Converts between Kotlin Result values and ResultFailure objects. resumeResult turns a
 * ResultFailure into a failed Result and any other value into a successful one. Both wrap
 * functions do the reverse: they return successes unchanged and box the exception of a failure.
 */
package unnamed;

public abstract class ResultHelpersKt {
    public static final Object resumeResult(Object result, Continuation continuation) {
        if (result instanceof ResultFailure) {
            Result.Companion companion = Result.Companion;
            return Result.constructorImpl(ResultCause.createFailure(((ResultFailure) result).exception));
        }
        return Result.constructorImpl(result);
    }

    public static final Object wrapFailure(Object obj) {
        // exceptionOrNullImpl returns null for a success, so the raw value passes through as it
        // is.
        Throwable thExceptionOrNull = Result.exceptionOrNullImpl(obj);
        if (thExceptionOrNull == null) {
            return obj;
        }
        return new ResultFailure(thExceptionOrNull, false, 2, null);
    }

    public static final Object wrapFailureWithContext(Object obj, ContinuationContext continuationContext) {
        Throwable thExceptionOrNull = Result.exceptionOrNullImpl(obj);
        if (thExceptionOrNull == null) {
            return obj;
        }
        return new ResultFailure(thExceptionOrNull, false, 2, null);
    }
}
