package unnamed;

/**
 * A suspend call that returns this marker has not produced its result yet.
 */
public abstract class CoroutineSupport extends CoroutineSupportBase {
    public static Object getCoroutineSuspended() {
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
