/*
 * Turns flows into shared and state sinks that a coroutine job feeds. fuseFlowContext unwraps a
 * fuseable flow into its upstream, buffer capacity, overflow policy and context. produceFlow
 * launches a job in the given scope that collects that upstream into a mutable sink, timed by the
 * start strategy. collectOnDispatcher chains the two: it seeds a state sink with the cached value
 * and returns it paired with the job. The read-only wrappers pair a sink with a null job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

inline fun<T> MutableSharedSink<T>.asReadOnlyShared(): SharedSink<T> = ContextualFlow(this, null)
inline fun<T> MutableStateSink<T>.asReadOnlyState(): StateSink<T> = ContextualStateFlow(this, null)

fun <T> Flow<T>.fuseFlowContext(fixedCapacity: Int): RequestContext<T> {
    // Extra room needed to reach the default capacity. It is never negative, and it is 0 once
    // fixedCapacity is at or above the default.
    val defaultExtra = fixedCapacity.coerceAtLeast(Channel.defaultCapacity) - fixedCapacity
    return when(this){
        is FuseableFlow<T> -> fusedUpstream()?.let {
            // Capacities -3, -2 and 0 are special values and get an extra capacity derived here
            val cap = capacity.takeUnless { c->
                c == -3 ||
                        c == -2 ||
                        c == 0
            } ?: when {
                // A special capacity under SUSPEND keeps 0 when it was 0, while -3 and -2 get
                // defaultExtra.
                onBufferOverflow == BufferOverflow.SUSPEND -> if (capacity == 0) 0 else defaultExtra

                // Under a non-suspending overflow policy, a fixedCapacity of 0 still gets one
                // slot. Any other fixedCapacity gets none.
                fixedCapacity == 0 -> 1

                else            -> 0
            }
            // The fused upstream replaces this flow and keeps its overflow policy and context.
            RequestContext(it, cap, onBufferOverflow, context)
        } ?: RequestContext(this, defaultExtra, BufferOverflow.SUSPEND, EmptyCoroutineContext)
        else -> RequestContext(this, defaultExtra, BufferOverflow.SUSPEND, EmptyCoroutineContext)
    }
}

    fun <T> CoroutineScope.produceFlow(
        context: CoroutineContext,
        upstream: Flow<T>,
        channel: MutableSharedSink<T>,
        startStrategy: SharingStarted,
        cachedValue: Any?,
    ): Job = launch(
        context = context,
        start = if (startStrategy == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED,
    ) {
        // Eagerly is launched with DEFAULT start and collects immediately. Every other strategy
        // starts UNDISPATCHED.
        if (startStrategy === SharingStarted.Eagerly) {
            upstream.collect(channel)
            return@launch
        }
        if (startStrategy === SharingStarted.Lazily) {
            // Upstream collection begins only after collectCounts returns.
            channel.replayFlow()
                .collectCounts { it > 0 }
            upstream.collect(channel)
            return@launch
        }
        channel.replayFlow().let(startStrategy::commandsFor).wrap().collectCommands {
            when(it){
                CollectCommand.START -> upstream.collect(channel)
                CollectCommand.STOP -> {}
                // Resetting either clears the replay cache when no cached value exists, or
                // re-emits the cached value.
                CollectCommand.STOP_AND_RESET_REPLAY_CACHE -> if (cachedValue === FlowMarkers.NoValue) channel.resetReplayCache() else channel.tryEmit(
                    cachedValue as T
                )
            }
        }
    }

    fun <T> Flow<T>.collectOnDispatcher(
        scope: CoroutineScope,
        sharingStrategy: SharingStarted,
        cachedValue: T
    ): StateSink<T> {
        // With fixedCapacity 1, defaultExtra is the default capacity minus 1.
        val config = fuseFlowContext(1)
        val channel = cachedValue.asMutableStateSink()
        val job = scope.produceFlow(
            context               = config.context,
            upstream              = config.upstream,
            channel               = channel,
            startStrategy         = sharingStrategy,
            cachedValue           = cachedValue,
        )
        return ContextualStateFlow(channel, job)
    }
