/*
 * Stand-in for the ad network SDK's entry point (the vendor SDK is not served here). It shows no
 * ads: start() reports that ads are unavailable, and every AdNative it hands out reports "no ad".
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
        callback.onFailure(4000, config == null ? "no config" : "ads unavailable");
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
