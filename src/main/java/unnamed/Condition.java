/*
 * An abstract condition that exposes a type and combines with another condition through and or or.
 */
package unnamed;

public abstract class Condition {
    public abstract ClassDescriptorImpl getType();

    public abstract Condition and(Condition other);

    public abstract Condition or(Condition other);
}
