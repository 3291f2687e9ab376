/*
 * Base for values identified by a non-null name and an enabled flag; toString returns getName, so
 * a subclass overriding getName also changes the printed text.
 */
package unnamed;

public abstract class NamedValue {

    public final String name;
    public final boolean enabled;

    public NamedValue(String str, boolean z) {
        str.getClass();
        this.name = str;
        this.enabled = z;
    }

    public String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final String toString() {
        return getName();
    }

    /**
     * Ordering is delegated to the shared NamedValueComparator; a null argument throws.
     */
    public Integer compareWith(NamedValue namedValue) {
        namedValue.getClass();
        return NamedValueComparator.INSTANCE.compare(this, namedValue);
    }

    public NamedValue unwrap() {
        return this;
    }
}
