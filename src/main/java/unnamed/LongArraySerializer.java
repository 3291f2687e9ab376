/*
 * Serializes long[] arrays one element at a time, and a single shared INSTANCE is exposed. The
 * untyped overrides cast their argument and delegate to the typed helpers. Decoding appends each
 * decoded long to a LongArrayAccumulator. Encoding writes the first i elements under this
 * serializer's descriptor.
 */
package unnamed;

public final class LongArraySerializer extends PrimitiveArrayCodec implements SerializerContract {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer();

    public LongArraySerializer() {
        super(BuiltinCodecs.codecFor(LongType.INSTANCE));
    }

    @Override
    public int collectionSize(Object obj) {
        return sizeOf((long[]) obj);
    }

    @Override
    public long[] empty() {
        return new long[0];
    }

    @Override
    public void readElement(ElementDecoder decoder, int i, Object obj, boolean flag) {
        readElementInto(decoder, i, (LongArrayAccumulator) obj, flag);
    }

    @Override
    public Object toBuilder(Object obj) {
        return builderFrom((long[]) obj);
    }

    @Override
    public void serialize(ElementEncoder encoder, Object obj, int i) {
        writeElements(encoder, (long[]) obj, i);
    }

    public int sizeOf(long[] array) {
        return array.length;
    }

    public void readElementInto(ElementDecoder decoder, int i, LongArrayAccumulator builder, boolean flag) {
        // The index i is only passed to the decoder, and the value is appended at the end of the
        // builder whatever i is.
        builder.append(decoder.decodeLongElement(getDescriptor(), i));
    }

    public LongArrayAccumulator builderFrom(long[] array) {
        return new LongArrayAccumulator(array);
    }

    public void writeElements(ElementEncoder encoder, long[] array, int i) {
        // Only indices 0 to i-1 are written, so an i larger than array.length throws. For example,
        // i=2 with {5,6,7} writes 5 and 6.
        for (int index = 0; index < i; index++) {
            encoder.encodeLongElement(getDescriptor(), index, array[index]);
        }
    }
}
