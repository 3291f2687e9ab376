/*
 * A converter that passes values through unchanged in both directions and leaves the class check
 * to ReflectUtils.isAllowedClass; convert ignores its target type.
 */
package unnamed;

import java.lang.reflect.Type;

public class IdentityConverter implements ConverterFilter, ValueConverter {
    @Override
    public boolean isAllowed(Class cls) {
        return ReflectUtils.isAllowedClass(cls);
    }

    @Override
    public Object convert(Object obj, Type type) {
        return obj;
    }

    @Override
    public Object unwrap(Object obj) {
        return obj;
    }
}
