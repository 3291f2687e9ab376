/*
 * Turns a two-argument suspending body into a flow whose production runs that body with the
 * collector.
 */
package unnamed;

public final class SuspendWrapper extends AbstractFlow {
    public final ComposableFunction2 body;

    public SuspendWrapper(ComposableFunction2 body) {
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
