/*
 * A flow whose producer block pushes values into a channel and must keep it open until awaitClose.
 * After the block returns, collectTo checks that the channel is closed for sending, and otherwise
 * reports the misuse through CoroutineGuard.fail.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope

class CallbackFlow<T>(
    @JvmField public val producer: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowBuilder<T>(producer, context, capacity, onBufferOverflow) {
    /**
     * Rebuilds with the same producer but new context, capacity and overflow settings, so the
     * returned flow is still a CallbackFlow that keeps the closing check.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> = CallbackFlow(producer, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        if (scope.isClosedForSend) return
        CoroutineGuard.fail(
            "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details.",
        )
    }
}
