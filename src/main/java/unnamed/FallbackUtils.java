/*
 * Returns the builder unchanged and never reads the entry argument.
 */
package unnamed;

public abstract class FallbackUtils {

    public static final Config.Builder selectFirst(Config.Builder builder, Spec.Entry entry) {
        return builder;
    }
}
