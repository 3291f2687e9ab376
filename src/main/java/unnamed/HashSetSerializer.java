/*
 * A collection serializer that reuses CollectionTypeBase with the given element descriptor and
 * reports its type name as kotlin.collections.HashSet.
 */
package unnamed;

public final class HashSetSerializer extends CollectionTypeBase {
    public HashSetSerializer(ElementDescriptor elementDescriptor) {
        super(elementDescriptor, null);
    }

    @Override
    public String getTypeName() {
        return "kotlin.collections.HashSet";
    }
}
