/*
 * Stand-in for the ad network SDK's ad loader interface (splash, express banner, full-screen
 * video), with the listener types the app implements.
 */
package unnamed;

import java.util.List;

public interface AdNative {
    void loadSplashAd(AdRequest request, SplashAdListener listener, int timeoutMs);

    void loadBannerExpressAd(AdRequest request, ExpressAdListener listener);

    void loadFullScreenVideoAd(AdRequest request, FullScreenVideoAdListener listener);

    interface SplashAdListener {
        void onSplashLoadSuccess(SplashAd ad);

        void onSplashLoadFail(AdLoadError error);

        void onSplashRenderSuccess(SplashAd ad);

        void onSplashRenderFail(SplashAd ad, AdLoadError error);
    }

    interface ExpressAdListener {
        void onError(int code, String message);

        void onExpressAdLoad(List<?> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
