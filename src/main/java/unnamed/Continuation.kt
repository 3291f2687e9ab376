/*
 * Declares a callback that carries a coroutine context and is resumed with a success or failure
 * Result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {

    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)

}
