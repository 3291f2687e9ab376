/*
 * Holds either a success value or a Failure that wraps a Throwable. The static Impl methods work
 * on the raw value, so callers can pass it around as a plain Object and box it with boxImpl only
 * when needed. A value counts as a failure exactly when it is a Failure instance, and anything
 * else, including null, is a success. The instance equals, hashCode and toString run those static
 * helpers on the stored value.
 */
package unnamed;

import java.io.Serializable;

public final class Result implements Serializable {
    public static final Companion Companion = new Companion(null);
    public final Object value;

    public static final class Failure implements Serializable {

        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return (other instanceof Failure) && os2.d(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(mf1 marker) {
            this();
        }
    }

    public Result(Object obj) {
        this.value = obj;
    }

    public static final Result boxImpl(Object obj) {
        return new Result(obj);
    }

    /**
     * No wrapping happens here: a success value is carried as itself.
     */
    public static Object constructorImpl(Object value) {
        return value;
    }

    public static boolean equalsImpl(Object obj, Object obj2) {
        // The other object must itself be a Result, so a raw value equal to this one still
        // compares false.
        return (obj2 instanceof Result) && os2.d(obj, ((Result) obj2).unboxImpl());
    }

    public static final boolean equalsImpl0(Object obj, Object obj2) {
        return os2.d(obj, obj2);
    }

    public static final Throwable exceptionOrNullImpl(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static int hashCodeImpl(Object obj) {
        // A null success value hashes to 0 instead of throwing.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public static final boolean isFailureImpl(Object obj) {
        return obj instanceof Failure;
    }

    public static final boolean isSuccessImpl(Object obj) {
        return !(obj instanceof Failure);
    }

    public static String toStringImpl(Object obj) {
        if (obj instanceof Failure) {
            return obj.toString();
        }
        // For example, 5 renders as "Success(5)", while a Failure uses its own "Failure(...)"
        // text.
        return "Success(" + obj + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public final Object unboxImpl() {
        return this.value;
    }
}
