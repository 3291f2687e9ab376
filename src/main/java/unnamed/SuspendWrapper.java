/*
 * Turns a two-argument suspending body into a flow whose production runs that body with the
 * collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendWrapper extends AbstractFlow {
    public final Function2 body;

    public SuspendWrapper(Function2 body) {
        this.body = body;
    }

    @Override
    public Object produce(FlowCollector flowCollector, Continuation continuation) {
        Object invoke = this.body.invoke(flowCollector, continuation);
        // The suspension marker is passed through unchanged so the caller suspends; any other
        // result becomes Unit.INSTANCE.
        return invoke == CoroutineSupport.getCoroutineSuspended() ? invoke : Unit.INSTANCE;
    }
}
