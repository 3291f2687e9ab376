/*
 * Looks up an enum constant by its exact name. Enum.valueOf throws IllegalArgumentException for an
 * unknown name.
 */
package unnamed;

public abstract class EnumUtils {
    public static Object valueOf(Class cls, String str) {
        return Enum.valueOf(cls, str);
    }
}
