/*
 * Pairs a list of values with a nullable Boolean tag. Equality and hashing cover both fields,
 * while toString shows only the values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DefinitionParameters {
    public final List values;
    public final Boolean tag;

    public DefinitionParameters(List values, Boolean tag) {
        this.values = values;
        this.tag = tag;
    }

    public final List getValues() {
        return values;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DefinitionParameters)) {
            return false;
        } else if (!ObjectUtils.safeEquals(this.getValues(), ((DefinitionParameters)other).getValues())) {
            return false;
        } else {
            return ObjectUtils.safeEquals(this.tag, ((DefinitionParameters)other).tag);
        }
    }

    public int hashCode() {
        // Computed as values.hashCode() * 31 + tag hash, with a null tag counting as 0, so it
        // agrees with equals on both fields.
        int result = this.getValues().hashCode();
        result *= 31;
        Boolean tag = this.tag;
        int tagHash;
        if (tag != null) {
            tagHash = Boolean.hashCode(tag.booleanValue());
        } else {
            tagHash = 0;
        }

        return result + tagHash;
    }

    public String toString() {
        return "DefinitionParameters" + ListUtils2.toList(this.getValues());
    }

    /**
     * Bit 1 of mask replaces values with a new empty ArrayList, and bit 2 forces a null tag. Mask
     * 3 gives an empty list and a null tag; mask 0 keeps both arguments.
     */
    public DefinitionParameters(List values, Boolean tag, int mask, ConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : values, (mask & 2) != 0 ? null : tag);
    }
}
