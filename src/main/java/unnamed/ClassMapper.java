/*
 * Singleton v82 that casts its argument to Class and returns o90.g of it.
 */
package unnamed;

public class ClassMapper implements v82 {
    public static final ClassMapper INSTANCE = new ClassMapper();

    @Override
    public Object invoke(Object obj) {
        Class type = (Class) obj;
        return o90.g(type);
    }
}
