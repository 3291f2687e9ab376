/*
 * Converts Java object arrays to lists of encoded elements, and JSON arrays back to typed Java
 * arrays, element by element through JsonEncoder and JsonDecoder.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.JSONException;

/**
 * <p>
 * Converts between Java arrays and {@link org.json.alipay.a}.
 * </p>
 */
public class JsonArrayAdapter implements ObjectToJson, JsonToObject {

  @Override
  public Object toList(Object object) throws IllegalAccessException {
    // Works only on reference arrays; the cast fails for primitive arrays such as int[].
    Object[] real = (Object[]) object;
    List<Object> list = new ArrayList<Object>();
    for (Object o : real) {
      list.add(JsonEncoder.encode(o));
    }
    return list;
  }

  @Override
  public Object toArray(Object json, Type type) throws IllegalAccessException, InstantiationException, JSONException {
    // Input of any class other than the JSON array type gives null rather than an error.
    if (!json.getClass().equals(org.json.alipay.a.class)) {
      return null;
    }

    org.json.alipay.a array = (org.json.alipay.a) json;
    if (!(type instanceof GenericArrayType)) {
      // Example: for String[].class the component type is String, so a three-element input gives a
      // new String[3] with each slot decoded as String.
      Class componentType = ((Class) type).getComponentType();
      int len = array.a();
      Object newInstance = Array.newInstance(componentType, len);
      for (int i = 0; i < len; i++) {
        Object elem = array.a(i);
        Array.set(newInstance, i, JsonDecoder.decode(elem, componentType));
      }
      return newInstance;
    } else {
      // Generic array types such as List<String>[] go to Failures.fail, and the method returns
      // null if that call returns.
      Failures.fail("Does not support generic array!");
    }
    return null;
  }

  @Override
  public boolean supportsType(Class type) {
    return type.isArray();
  }
}
