/*
 * A function that captures a descriptor of type d. When invoked, it passes that descriptor and its
 * argument, cast to the checker type d, to the static I0. Any other argument type throws
 * ClassCastException.
 */
package unnamed;

public class ResolverFunction implements ObjectFunction {
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.d descriptor;

    public ResolverFunction(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.d descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke(Object refiner) {
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.d.I0(this.descriptor,
                (kotlin.reflect.jvm.internal.impl.types.checker.d) refiner);
    }
}
