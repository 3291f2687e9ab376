/*
 * Exposes internal kotlinx.coroutines flow operators as public extensions: a latest-value
 * transform, which cancels stale work, and a concurrent merge of several flows. It also exposes a
 * concurrency setting read from a system property. The file-level suppression is what lets the
 * code reference those internal classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChannelLimitedFlowMerge
import kotlinx.coroutines.internal.systemProp

/**
 * Falls back to 16 when the property is unset, and accepts only values from 1 to Int.MAX_VALUE.
 */
public val DEFAULT_CONCURRENCY: Int = systemProp(
    "kotlinx.coroutines.flow.defaultConcurrency",
    16,
    1,
    Int.MAX_VALUE
)

// Maps each value, cancelling the previous transformation when a new value arrives.
public fun <T, R> Flow<T>.transformFlow(transform: suspend (T) -> R): Flow<R> =
    transformLatestFlow { t -> emit(transform(t)) }

public fun <T> Iterable<Flow<T>>.merge(): Flow<T> = ChannelLimitedFlowMerge(this)

/**
 * Wraps the array as an Iterable so both merge overloads share one path.
 */
public fun <T> merge(vararg flows: Flow<T>): Flow<T> = flows.asIterable().merge()

public fun <T, R> Flow<T>.transformLatestFlow(transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
    ChannelFlowTransformLatest(transform, this)
