/*
 * Always throws IllegalArgumentException with a message of obj and obj2 turned into text and
 * joined.
 */
package unnamed;

public final class ArgumentErrors {
    public static void throwIllegalArgument(Object obj, Object obj2) {
       StringBuilder builder=new StringBuilder();
       builder.append("").append(obj).append(obj2);
       
        throw new IllegalArgumentException(builder.toString());
    }
}
