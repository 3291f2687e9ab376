/*
 * Implements v82 by passing the stored target and each invoke argument, cast to s14, to the static
 * h.m.
 */
package unnamed;

public class h83 implements v82 {


    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h a;

    public h83(kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h target) {
        this.a = target;
    }

    @Override
    public Object invoke(Object o) {
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h.m(a, (s14) o);
    }

}
