/*
 * Static converters that copy the name and descriptor of a signature entry into a NameSignature or
 * a TypeSignature, one converter per entry kind.
 */
package unnamed;

public abstract class TypeConverters {
    public static final NameSignature fromNameEntry(SignatureEntry.NameEntry entry) {
        return new NameSignature(entry.getName(), entry.getDescriptor());
    }

    public static final TypeSignature fromTypeEntry(SignatureEntry.TypeEntry entry) {
        return new TypeSignature(entry.getName(), entry.getDescriptor());
    }
}
