/*
 * Stand-in for the ad network SDK's entry point (the vendor SDK is not served here). It shows no
 * ads: start() succeeds once a config is given (an SDK with nothing to show still starts), and
 * every AdNative it hands out reports "no ad".
 * It keeps the last config it was given so a run can see what the app passed (app id, privacy
 * answers).
 */
package unnamed;

import android.content.Context;

public final class AdSdk {
    public static final int NO_AD = 20001;
    private static CsjAdLoader config;

    public interface InitCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    private AdSdk() {
    }

    public static void init(Context context, CsjAdLoader adConfig) {
        config = adConfig;
    }

    public static void start(InitCallback callback) {
        if (config == null) {
            callback.onFailure(4000, "no config");
        } else {
            callback.onSuccess();
        }
    }

    public static void updateConfig(CsjAdLoader adConfig) {
        config = adConfig;
    }

    /** The config the app passed last (null before init). */
    public static CsjAdLoader getConfig() {
        return config;
    }

    public static AdNativeLoader getAdManager() {
        return NoAdNative.LOADER;
    }
}
