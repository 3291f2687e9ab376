/*
 * Converts a response body to a Float by reading the whole body as a string and parsing it; text
 * that is not a number throws NumberFormatException.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

public final class FloatConverter implements Converter {

   public static final FloatConverter INSTANCE = new FloatConverter();

   public Float readFloat(ResponseBody body) throws IOException {
      return Float.valueOf(body.string());
   }

   @Override
   public Object convert(Object obj) throws IOException {
      return readFloat((ResponseBody) obj);
   }
}
