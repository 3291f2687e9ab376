/*
 * Stateless singleton that writes and reads a double through an Encoder or Decoder, described as
 * the primitive "kotlin.Double".
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DoubleSerializer implements KSerializer {

    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void encodeValue(Encoder encoder, double value) {
        encoder.encodeDouble(value);
    }

    @Override
    public Double deserialize(Decoder decoder) {
        return decoder.decodeDouble();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Accepts any Number and converts it with doubleValue, so an Integer is written as a
        // double; a non-Number throws ClassCastException.
        encodeValue(encoder, ((Number) value).doubleValue());
    }
}
