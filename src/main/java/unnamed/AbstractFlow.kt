/*
 * Collection hands subclasses a SafeCollector bound to the collecting coroutine's context, so
 * emissions are checked against that context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Flow that wraps every collector in a [SafeCollector] and delegates emission to [produce].
 */
abstract class AbstractFlow<T> : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            produce(safeCollector)
        } finally {
            // Runs in finally so the intercepted continuation is released even when produce throws
            // or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun produce(collector: FlowCollector<T>)
}
