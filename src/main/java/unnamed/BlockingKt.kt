/*
 * Lets a suspend caller run an ordinary blocking block under a chosen context: withContext
 * switches first, then runBlockingInternal registers a BlockingEventLoop against that context's
 * job, runs the block and releases the loop.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/**
 * 在指定的context中执行任务
 */
suspend fun <T> runBlockingSuspend(
    context: CoroutineContext = EmptyCoroutineContext,
    block: () -> T
): T =
    withContext(context) { runBlockingInternal(coroutineContext, block) }

/**
 * 在当前线程中执行任务
 */
private fun <T> runBlockingInternal(context: CoroutineContext, block: () -> T): T {
    try {
        val eventLoop = BlockingEventLoop()
        eventLoop.register(ContextCleanup.jobOf(context))
        try {
            return block()
        } finally {
            // Released in finally so the registration is undone even when block throws.
            eventLoop.release()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(
            e
        )
    }
}
