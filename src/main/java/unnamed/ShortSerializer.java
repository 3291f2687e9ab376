/*
 * A kotlinx.serialization serializer for Short values that uses the encoder's and decoder's short
 * primitives and describes itself as a primitive SHORT named "kotlin.Short".
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);

    @Override
    public Short deserialize(Decoder decoder) {
        return decoder.decodeShort();
    }

    public void encode(Encoder encoder, short value) {
        encoder.encodeShort(value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it with shortValue, so an Integer 70000 is written as
        // 4464 (70000 minus 65536). A non-Number throws ClassCastException.
        encode(encoder, ((Number) obj).shortValue());
    }
}
