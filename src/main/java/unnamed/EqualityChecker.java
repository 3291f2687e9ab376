/*
 * Compares two flexible types by delegating to TypeEquality with the default type context.
 */
package unnamed;

public final class EqualityChecker {
    public static final EqualityChecker INSTANCE = new EqualityChecker();

    public final boolean areEqual(FlexibleType first, FlexibleType second) {
        return TypeEquality.INSTANCE.equalTypes(TypeContexts.DEFAULT, first, second);
    }
}
