/*
 * Retrofit converter that reads the whole response body as a string and parses it as a Short.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

public final class ShortConverter implements Converter {
    public static final ShortConverter instance = new ShortConverter();

    public Short readShort(ResponseBody jsonReader) throws IOException {
        // Short.valueOf throws NumberFormatException for text outside -32768..32767 or text with
        // surrounding whitespace. string() consumes the body, so it can be read only once.
        return Short.valueOf(jsonReader.string());
    }

    @Override
    public Object convert(Object input) throws IOException {
        return readShort((ResponseBody) input);
    }
}
