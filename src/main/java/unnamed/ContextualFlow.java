/*
 * Wraps an upstream r66 with a dw2. collect forwards the collector and continuation to the
 * upstream unchanged, and c hands this object, the context, capacity and overflow to t66.e.
 */
package unnamed;

public final class ContextualFlow implements r66, x22, ca2 {
    public final r66 upstream;
    public final dw2 transform;

    public ContextualFlow(r66 upstream, dw2 transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public Object collect(y22 collector, a61 continuation) {
        return this.upstream.collect(collector, continuation);
    }

    @Override
    public x22 c(g81 context, int capacity, o50 overflow) {
        return t66.e(this, context, capacity, overflow);
    }
}
