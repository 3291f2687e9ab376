package unnamed;

import java.io.IOException;

public final class ByteConverter implements Converter {
    public static final ByteConverter INSTANCE = new ByteConverter();

    /**
     * Byte.valueOf accepts decimal -128..127 and throws NumberFormatException otherwise.
     */
    public Byte convertByte(JsonReader value) throws IOException {
        return Byte.valueOf(value.string());
    }

    @Override
    public Object convert(Object o) throws IOException {
        return convertByte((JsonReader) o);
    }
}
