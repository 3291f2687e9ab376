/*
 * Wraps a c instance as a one-argument function. invoke casts its argument to RenderableItem and
 * returns c.l0 applied to the stored instance and that item.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.renderer.c;

public class RendererFunction implements Function1 {
    public final c renderer;

    public RendererFunction(c renderer) {
        this.renderer = renderer;
    }

    @Override
    public Object invoke(Object item) {
        return c.l0(this.renderer, (RenderableItem) item);
    }
}
