/*
 * Singleton ObjectFunction that casts its argument to ReflectedCallable and returns the result of
 * t.c on it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.t;

public class ReflectorFunction implements ObjectFunction {
    public static final ReflectorFunction INSTANCE = new ReflectorFunction();

    @Override
    public Object invoke(Object obj) {
        return t.c((ReflectedCallable)obj);
    }
}
