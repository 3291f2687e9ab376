package unnamed;

public final class ErrorThrower {
    /**
     * Always throws IllegalStateException, with str followed directly by obj.
     */
    public static void throwError(String str, Object obj) {
       StringBuilder builder = new StringBuilder(str);
       
        throw new IllegalStateException(builder.append(obj).toString());
    }
}
