/*
 * Returns the first value the predicate accepts. PredicateCollector stores the match in a shared
 * holder and throws AbortException to end collection early.
 */
package unnamed

import kotlin.coroutines.coroutineContext

// 从 flow 中取满足条件的第一个元素
suspend fun x22<Any?>.findFirst(predicate: ClickInterceptor): Any? {
    val ref = ma5<Any?>()
    // The holder starts at the UNINITIALIZED sentinel, which is compared by identity, so a
    // matching null still counts as found.
    ref.a = UNINITIALIZED
    val collector = PredicateCollector(predicate, ref)
    try {
        this.collect(collector)
    } catch (e: AbortException) {
        FlowExceptionHandler.handle(e, collector)
        ContextCleanup.cleanup(coroutineContext)
    }
    // If no value matched, the holder still holds the sentinel and failFwk is called instead.
    return if (ref.a !== UNINITIALIZED) ref.a else failFwk("Expected at least one element matching the predicate")
}

class PredicateCollector(
    val predicate: ClickInterceptor,
    val ref: ma5<Any?>
) : y22<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            ref.a = value
            throw AbortException(this)
        }
    }
}
