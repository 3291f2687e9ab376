/*
 * Shared stateless function that casts its argument to Class and hands it to a Kotlin reflection
 * helper.
 */
package unnamed;

public class KotlinClassMapper implements ObjectFunction {
   public static final KotlinClassMapper INSTANCE = new KotlinClassMapper();

   @Override
   public Object invoke(Object clazz) {
      return kotlin.reflect.jvm.internal.a.f((Class)clazz);
   }
}
