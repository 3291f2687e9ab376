package unnamed;

/**
 * Throws when a context could not be cast to the expected type.
 */
public final class ClassCastHelper {
    /**
     * Always throws, with the three values labelled in the message.
     */
    public static void throwCastException(Object dummyClp, Object wrapperName, Object findContext) {
        throw new RuntimeException("强转失败 context:" + dummyClp + " wrapperContext:" + wrapperName + " log:" + findContext);
    }
}
