/*
 * Two cold flow operators that wrap the upstream flow and pass each value through a custom
 * collector once collection starts.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T : Any> Flow<T?>.filterNonNull(): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@filterNonNull.collect(NonNullCollector(collector))
    }
}

/**
 * The action runs for its side effect only; each value reaches downstream unchanged.
 */
fun <T> Flow<T>.transform(transform: suspend (T) -> Unit): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@transform.collect(TransformingCollector(collector, transform))
    }
}
