/*
 * Coroutine helpers that suspend until cancelled, delay only for positive times, and turn a
 * Duration into whole milliseconds.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun awaitCancellation(): Nothing {
    suspendCancellableCoroutine<Nothing> { }
}

internal suspend fun delayFor(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    delay(timeMillis)
}
/**
 * Rounds up, so 1.2 ms gives 2 ms. Zero or negative durations give 0, and delayFor then returns at
 * once.
 */
internal fun Duration.toDelayMillis(): Long {
    return if (isPositive()) {
        // rounds up to whole milliseconds
        (this + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    } else {
        0L
    }
}
