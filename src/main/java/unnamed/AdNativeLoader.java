package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Creates an AdNative for a Context and reads a class-keyed extra from a Bundle.
 */
public interface AdNativeLoader {
    AdNative createAdNative(Context context);

    Object getExtra(Class clazz, Bundle bundle);
}
