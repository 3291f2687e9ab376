/*
 * A singleton ObjectFunction that casts each argument to renderer.d and returns what renderer.b.D
 * gives for it.
 */
package unnamed;

public class RenderDescriptorFunction implements ObjectFunction {
    public static final RenderDescriptorFunction INSTANCE = new RenderDescriptorFunction();

    @Override
    public Object invoke(Object descriptor) {
        return kotlin.reflect.jvm.internal.impl.renderer.b.D((kotlin.reflect.jvm.internal.impl.renderer.d) descriptor);
    }
}
