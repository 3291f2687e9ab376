/*
 * Holds a reflected method together with its declaring class, a receiver object and a read-only
 * list of interceptors.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class ReflectedMethod {
    public final Class declaringClass;
    public final Object target;
    public final Method method;
    public final List interceptors;

    public ReflectedMethod(Class declaringClass, Object target, Method method, List customInterceptors) {
        this.declaringClass = declaringClass;
        this.target = target;
        this.method = method;
        // The list is an unmodifiable view, so later changes to customInterceptors still show
        // through it. A null list throws here.
        this.interceptors = Collections.unmodifiableList(customInterceptors);
    }

    public Method getMethod() {
        return method;
    }

    public Class getDeclaringClass() {
        return declaringClass;
    }

    @Override
    public String toString() {
        // Prints, for example, "a.B.run() [x, y]", using the list's own toString.
        return String.format("%s.%s() %s", declaringClass.getName(), method.getName(), interceptors);
    }
}
