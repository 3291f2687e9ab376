package unnamed;

import java.io.IOException;

public final class FloatConverter implements Converter {

   public static final FloatConverter INSTANCE = new FloatConverter();

   public Float readFloat(JsonReader body) throws IOException {
      // The whole body is parsed, and non-numeric text throws NumberFormatException.
      return Float.valueOf(body.string());
   }

   @Override
   public Object convert(Object obj) throws IOException {
      return readFloat((JsonReader) obj);
   }
}
