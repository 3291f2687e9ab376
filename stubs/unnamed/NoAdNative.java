/*
 * Stand-in for the ad network SDK's loader: every load reports "no ad" to its listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

final class NoAdNative implements AdNative {
    static final AdNativeLoader LOADER = new AdNativeLoader() {
        @Override
        public AdNative createAdNative(Context context) {
            return new NoAdNative();
        }

        @Override
        public Object getExtra(Class clazz, Bundle bundle) {
            return null;
        }
    };

    @Override
    public void loadSplashAd(AdRequest request, SplashAdListener listener, int timeoutMs) {
        listener.onSplashLoadFail(new AdLoadError(AdSdk.NO_AD, "no ad"));
    }

    @Override
    public void loadBannerExpressAd(AdRequest request, ExpressAdListener listener) {
        listener.onError(AdSdk.NO_AD, "no ad");
    }

    @Override
    public void loadFullScreenVideoAd(AdRequest request, FullScreenVideoAdListener listener) {
        listener.onError(AdSdk.NO_AD, "no ad");
    }
}
