/*
 * Singleton v82 that casts its argument to fb6 and returns the descriptors h.s result for it.
 */
package unnamed;

public class LazyDescriptorMapper implements v82 {
    public static final LazyDescriptorMapper INSTANCE = new LazyDescriptorMapper();

    @Override
    public Object invoke(Object obj) {
        fb6 it = (fb6) obj;
        return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h.s(it);
    }
}
