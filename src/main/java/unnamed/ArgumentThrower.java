package unnamed;

public final class ArgumentThrower {
    /**
     * Throws IllegalArgumentException with the given message.
     */
    public static void throwIllegalArgument(Object message) {
        // A null message throws NullPointerException from toString instead.
        throw new IllegalArgumentException(message.toString());
    }
}
