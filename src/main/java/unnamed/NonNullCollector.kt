/*
 * Drops null values and forwards each non-null value unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NonNullCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) collector.emit(value)
    }
}
