/*
 * Supplies converter instances only for String and for the eight primitive types and their boxed
 * forms, and answers null for any other type. Method c returns the single ot5.a instance for every
 * supported type, while d picks one instance per type family.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class PrimitiveConverterFactory extends p61.a {
    public static PrimitiveConverterFactory create() {
        return new PrimitiveConverterFactory();
    }

    @Override
    public p61 c(Type type,
                 Annotation[] parameterAnnotations,
                 Annotation[] methodAnnotations,
                 zi5 retrofit) {
        // Matching is by identity against the listed Class objects, so a parameterized or generic
        // Type never matches even when its raw class is listed. Example: Integer.TYPE passes,
        // while List<String> returns null.
        if (type != String.class && type != Boolean.TYPE && type != Boolean.class && type != Byte.TYPE && type != Byte.class && type != Character.TYPE && type != Character.class && type != Double.TYPE && type != Double.class && type != Float.TYPE && type != Float.class && type != Integer.TYPE && type != Integer.class && type != Long.TYPE && type != Long.class && type != Short.TYPE && type != Short.class) {
            return null;
        } else {
            return ot5.a;
        }
    }

    @Override
    public p61 d(Type type,
                 Annotation[] annotations,
                 zi5 retrofit) {
        // Each branch accepts both the boxed class and the primitive TYPE, so int and Integer both
        // map to ut5.a. Any unlisted type, such as Object or a parameterized type, falls through
        // to the null at the innermost branch. String is tested first and is the only
        // non-primitive case.
        if (type == String.class) {
            return xt5.a;
        } else if (type != Boolean.class && type != Boolean.TYPE) {
            if (type != Byte.class && type != Byte.TYPE) {
                if (type != Character.class && type != Character.TYPE) {
                    if (type != Double.class && type != Double.TYPE) {
                        if (type != Float.class && type != Float.TYPE) {
                            if (type != Integer.class && type != Integer.TYPE) {
                                if (type != Long.class && type != Long.TYPE) {
                                    if (type != Short.class && type != Short.TYPE) {
                                        return null;
                                    } else {
                                        return wt5.a;
                                    }
                                } else {
                                    return vt5.a;
                                }
                            } else {
                                return ut5.a;
                            }
                        } else {
                            return tt5.a;
                        }
                    } else {
                        return st5.a;
                    }
                } else {
                    return rt5.a;
                }
            } else {
                return qt5.a;
            }
        } else {
            return pt5.a;
        }
    }
}
