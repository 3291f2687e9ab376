/*
 * Binds a descriptor to the SimpleType of its type, throwing NullPointerException if the
 * descriptor or the converted type is null.
 */
package unnamed;

public final class ContentBinder extends ContentBinderBase {

    public ContentBinder(int i) {
        super(i);
    }

    @Override
    public SimpleType bind(Descriptor descriptor) {
        descriptor.getClass();
        SimpleType simpleType = descriptor.getType().toSimpleType();
        simpleType.getClass();
        return simpleType;
    }
}
