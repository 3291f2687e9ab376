/*
 * Bridges a ReceiveChannel into flow collection. emitFromChannel drains the channel into the
 * collector and then cancels the channel, whether draining finished or failed. The two extensions
 * expose a channel as a Flow, either consuming it or not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.ensureActive
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.emitFromChannel(channel: ReceiveChannel<T>) {
    collectFlow(this, channel, true)
}

private suspend fun <T> collectFlow(
    collector: FlowCollector<T>,
    channel: ReceiveChannel<T>,
    cancel: Boolean
) {

    collector.ensureActive()
    var failed: Throwable? = null
    try {
        for (current in channel) {
            collector.emit(current)
        }
    } catch (err: Throwable) {
        // The failure is kept so that the finally block can pass it to cancelConsumed as the
        // cause.
        failed = err
        throw err
    } finally {
        if (cancel) {
            channel.cancelConsumed(failed)
        }
    }
}

fun <T> ReceiveChannel<T>.flowOfChannel(): Flow<T> = consumeAsFlow()

fun <T> ReceiveChannel<T>.flowOfChannelNoClose(): Flow<T> = receiveAsFlow()
