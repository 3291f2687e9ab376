/*
 * Serializes a pair as two elements, "first" and "second", each handled by its own element
 * serializer. The descriptor is built once in the constructor; firstOf and secondOf pull the parts
 * out of a PairValue, and combine rebuilds one through PairFactory.
 */
package unnamed;

public final class PairSerializer extends SerializerBase {

    public final SerialDescriptor descriptor;

    public PairSerializer(Serializer serializer, Serializer serializer2) {
        super(serializer, serializer2, null);
        descriptor = SerialDescriptors.build("kotlin.Pair", new SerialDescriptor[0], descriptorBuilder -> describePair(serializer, serializer2, (DescriptorBuilder) descriptorBuilder));

    }

    /**
     * Declares the elements in a fixed order, first then second, each taking its descriptor from
     * the matching serializer; returns Unit.INSTANCE as the builder lambda's result.
     */
    public static Unit describePair(Serializer serializer, Serializer serializer2, DescriptorBuilder buildSerialDescriptor) {
        buildSerialDescriptor.getClass();
        DescriptorBuilder.element(buildSerialDescriptor, "first", serializer.getDescriptor(), null, false, 12, null);
        DescriptorBuilder.element(buildSerialDescriptor, "second", serializer2.getDescriptor(), null, false, 12, null);
        return Unit.INSTANCE;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object firstOf(Object pair) {
        return extractFirst((PairValue) pair);
    }

    public Object extractFirst(PairValue pair) {
        pair.getClass();
        return pair.first();
    }

    public Object extractSecond(PairValue pair) {
        pair.getClass();
        return pair.second();
    }

    @Override
    public PairValue combine(Object first, Object second) {
        return PairFactory.create(first, second);
    }

    @Override
    public Object secondOf(Object pair) {
        return extractSecond((PairValue) pair);
    }
}
