/*
 * Chooses Kotlin's default platform random source by Android API level. SdkIntHolder reads
 * android.os.Build.VERSION.SDK_INT reflectively once, when the holder class is first initialized.
 * It keeps null when the class is absent, the value is not an Integer, or the value is not
 * positive.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class VersionAwarePolicy extends JDK7PlatformImplementations {
    public static final class SdkIntHolder {
        public static final VersionAwarePolicy.SdkIntHolder INSTANCE = new VersionAwarePolicy.SdkIntHolder();
        public static final Integer SDK_INT;
        static {
            Integer sdkInt;
            try {
                Class clazz = Class.forName("android.os.Build$VERSION");
                Field field = clazz.getField("SDK_INT");
                Object object = field.get(null);
                if (!(object instanceof Integer)) {
                    object = null;
                }
                sdkInt = (Integer) object;
            } catch (Throwable e) {
                sdkInt = null;
            }
            if (sdkInt != null && sdkInt > 0) {
                SDK_INT = sdkInt;
            } else {
                SDK_INT = null;
            }
        }
    }

    @Override
    public Random defaultPlatformRandom() {
        // API 34 or later, or an unknown level, selects PlatformThreadLocalRandom; lower levels
        // keep the JDK 7 default.
        return this.isApiAtLeast(34) ? new PlatformThreadLocalRandom() : super.defaultPlatformRandom();
    }

    public final boolean isApiAtLeast(int requiredApi) {
        Integer sdkInt = VersionAwarePolicy.SdkIntHolder.SDK_INT;
        // An unknown level counts as new enough, so every check passes when the Build class is
        // absent.
        return sdkInt == null || sdkInt >= requiredApi;
    }
}
