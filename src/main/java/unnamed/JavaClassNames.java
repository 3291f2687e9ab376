/*
 * One shared constant, built once when the class loads and exposed through a static getter.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Holds the [FqName] of java.lang.Class.
 */
public abstract class JavaClassNames {
    public static final FqName classFqName = new FqName("java.lang.Class");

    public static final FqName getClassFqName() {
        return classFqName;
    }
}
