/*
 * Builds producer coroutines, where the returned ReceiveChannel is the ProducerCoroutine itself
 * wrapping a new Channel, and provides a close-waiting helper for the producer body. produce fixes
 * suspend-on-overflow and default start, then delegates to produceImpl. awaitClose2 must be called
 * inside that producer: it suspends until the channel closes, then runs its cleanup block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

suspend fun awaitClose2(channel: SendChannel<*>, block: () -> Unit) {
    // The producer coroutine is itself the channel, so an identity match with the current Job
    // proves the caller runs inside that producer. On a mismatch, IllegalStateException is
    // thrown and block never runs.
    if (coroutineContext[Job] !== channel) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        // Resumes once the channel closes for any cause; if the producer is cancelled first, this
        // throws CancellationException instead, and the finally still runs block.
        suspendCancellableCoroutine<Unit> { cont ->
            channel.invokeOnClose { cause ->
                cont.resume(Unit)
            }
        }
    } finally {
        block.invoke()
    }
}

fun <E> CoroutineScope.produce(
    context: CoroutineContext,
    capacity: Int,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
    produceImpl(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block)

fun <E> CoroutineScope.produceImpl(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: CompletionHandler? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    // newCoroutineContext merges context into this scope's context, so the producer becomes a
    // child of the scope's Job.
    val coroutine = ProducerCoroutine(newCoroutineContext(context), channel)
    onCompletion?.let { coroutine.invokeOnCompletion(handler = it) }
    // The coroutine is passed as the receiver, so block runs with the ProducerCoroutine as its
    // ProducerScope.
    coroutine.start(start, coroutine, block)
    return coroutine
}
