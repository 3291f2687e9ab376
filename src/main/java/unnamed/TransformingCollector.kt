/*
 * Awaits the action on each value before forwarding it unchanged; if the action throws, that value
 * is not emitted.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector<T>(
    private val collector: FlowCollector<T>,
    private val transform: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        transform(value)
        collector.emit(value)
    }
}
