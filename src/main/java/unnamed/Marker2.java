package unnamed;

/**
 * Marks a one-argument Kotlin function type without adding any members.
 */
public interface Marker2 extends kotlin.jvm.functions.Function1 {
}
