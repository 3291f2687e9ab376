/*
 * Function object that casts its argument to a ModuleNode and passes it, with the stored mapper,
 * to a static method on the mapper's class.
 */
package unnamed;

public class ClassMapInvoker implements ObjectFunction {
    public final kotlin.reflect.jvm.internal.impl.builtins.jvm.e mapper;

    public ClassMapInvoker(kotlin.reflect.jvm.internal.impl.builtins.jvm.e mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object obj) {
        return kotlin.reflect.jvm.internal.impl.builtins.jvm.e.h(mapper, (ModuleNode) obj);
    }
}
