/*
 * Presents an enum view of an int property. Reading decodes the int through a descriptor and a
 * lookup map. Writing lets a FlagField rewrite the current int.
 */
package unnamed;

import java.util.List;

public final class EnumPropertyDelegate {
    public final kotlin.reflect.b property;
    public final Flags.EnumField enumDescriptor;
    public final EnumLookup enumMap;
    public final List entries;

    public EnumPropertyDelegate(kotlin.reflect.b property, Flags.EnumField enumDescriptor, EnumLookup enumMap, List entries) {
        this.property = property;
        this.enumDescriptor = enumDescriptor;
        this.enumMap = enumMap;
        this.entries = entries;
    }

    /**
     * Decodes in three steps: read the int, let the descriptor pick its numbered enum, then map
     * that number to the enum constant.
     */
    public final Enum getValue(Object obj, kotlin.reflect.c prop) {
        return (Enum) this.enumMap.get(((LiteEnums.NumberedEnum) this.enumDescriptor.get(((Number) this.property.get(obj)).intValue())).getNumber());
    }

    public final void setValue(Object obj, kotlin.reflect.c prop, Enum value) {
        // Picks the FlagField at the value's ordinal, so entries must follow the enum's
        // declaration order. The field rewrites the current int instead of replacing it.
        this.property.set(obj, ((FlagField) this.entries.get(value.ordinal())).applyTo(((Number) this.property.get(obj)).intValue()));
    }
}
