/*
 * Base for simple types. Equality uses a nullability check plus an equality key. Hashing combines
 * the type constructor, the arguments and the nullable flag, and caches the result.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.p;

public abstract class SimpleTypeBase implements yj, TypeRefinable {
    /**
     * Zero means the hash has not been computed yet.
     */
    public int hashCodeCache;

    public SimpleTypeBase(mf1 marker) {
        this();
    }

    public SimpleTypeBase() {
    }

    public final int computeHashCode() {
        // When the recursion guard reports re-entry, it falls back to the identity hash. Otherwise
        // it folds constructor and argument hashes with 31 and adds 1 for nullable.
        return RecursionGuard.isRecursive(this)
                ? super.hashCode()
                : 31 * (31 * this.getTypeConstructor().hashCode() + getArguments().hashCode())
                + (this.isMarkedNullable() ? 1 : 0);
    }

    public abstract boolean isMarkedNullable();

    public abstract List getArguments();

    public abstract kb7 getTypeConstructor();

    public abstract kotlin.reflect.jvm.internal.impl.resolve.scopes.d getMemberScope();

    public abstract SimpleTypeBase refine(kotlin.reflect.jvm.internal.impl.types.checker.d typeRefiner);

    public abstract lh7 getEqualityKey();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimpleTypeBase)) {
            return false;
        } else {
            // Nullability is compared before the keys, so a nullable and a non-null form of the
            // same type are never equal.
            return this.isMarkedNullable() == ((SimpleTypeBase) other).isMarkedNullable()
                    && EqualityChecker.INSTANCE.areEqual(this.getEqualityKey(),
                    ((SimpleTypeBase) other).getEqualityKey());
        }
    }

    public abstract p getTypeDescriptor();

    @Override
    public AnnotationSet getAnnotations() {
        return kotlin.reflect.jvm.internal.impl.types.d.a(this.getTypeDescriptor());
    }

    @Override
    public final int hashCode() {
        int cached = this.hashCodeCache;
        // A computed hash of exactly 0 is not cached and is worked out again on every call.
        return cached != 0 ? cached : (this.hashCodeCache = this.computeHashCode());
    }
}
