/*
 * Retrofit converter that reads the whole response body as a string and parses it with
 * Byte.valueOf, so the text "42" yields 42.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

public final class ByteConverter implements Converter {
    public static final ByteConverter INSTANCE = new ByteConverter();

    public Byte convertByte(ResponseBody value) throws IOException {
        // Text that is not numeric, or a value outside -128..127, makes Byte.valueOf throw
        // NumberFormatException.
        return Byte.valueOf(value.string());
    }

    @Override
    public Object convert(Object o) throws IOException {
        return convertByte((ResponseBody) o);
    }
}
