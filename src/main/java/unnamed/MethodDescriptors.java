/*
 * Builds readable method signatures: the name, then the parameter types run through
 * ClassNameTransform, joined without separators inside parentheses, then Descriptions' text for
 * the return type.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;

public abstract class MethodDescriptors {
   public static final CharSequence describeClass(Class c) {
      return Descriptions.describe(c);
   }

   public static final String describeMethod(Method m) {
      return methodSignature(m);
   }

   public static CharSequence describeParameter(Class c) {
      return describeClass(c);
   }

   public static final String methodSignature(Method m) {
      String name = m.getName();
      Class[] parameterTypes = m.getParameterTypes();
      // Limit -1 turns off truncation, so the "..." marker is never added.
      String arguments = ArraysKt.joinToString(parameterTypes, "", "(", ")", -1, "...", ClassNameTransform.INSTANCE);
      Class returnType = m.getReturnType();
      return name + arguments + Descriptions.describe(returnType);
   }
}
