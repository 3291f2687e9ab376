/*
 * Shared function object that casts its argument and forwards it to a static helper, returning
 * that helper's result.
 */
package unnamed;

/**
 * @see kotlin.reflect.jvm.internal.impl.renderer.b
 */
public class RenderFunction implements ObjectFunction {
    public static final RenderFunction instance = new RenderFunction();

    @Override
    public Object invoke(Object _arg) {
        return kotlin.reflect.jvm.internal.impl.renderer.b.K((kotlin.reflect.jvm.internal.impl.renderer.d) _arg);
    }
}
