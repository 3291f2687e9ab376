package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Creates a zr6 for a Context and reads a class-keyed extra from a Bundle.
 */
public interface AdNativeLoader {
    zr6 createAdNative(Context context);

    Object getExtra(Class clazz, Bundle bundle);
}
