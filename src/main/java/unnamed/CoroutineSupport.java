/*
 * Exposes the Kotlin coroutine marker value that a suspending call returns to signal that it
 * suspended instead of completing.
 */
package unnamed;

public abstract class CoroutineSupport {
    public static Object getCoroutineSuspended() {
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
