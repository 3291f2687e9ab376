/*
 * Adapts a KotlinBuiltIns instance to a one-argument function whose invoke casts its argument to
 * LookupKey and returns BuiltInsLookup.lookup's result for it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public class BuiltInsFunction implements Function1 {
    public final KotlinBuiltIns builtIns;

    public BuiltInsFunction(KotlinBuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public Object invoke(Object key) {
        return BuiltInsLookup.lookup(this.builtIns, (LookupKey) key);
    }
}
