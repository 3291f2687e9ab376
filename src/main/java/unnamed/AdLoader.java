/*
 * Contract for loading splash, full-screen video and banner express ads, each reporting through
 * its own listener interface. The loader methods take SplashAdListener, FullScreenVideoListener
 * and BannerAdListener; the separate error-only listeners share the onError(code, message) shape,
 * but no loader method here accepts them.
 */
package unnamed;

import java.util.List;

public interface AdLoader {
    void loadSplashAd(AdRequest request, SplashAdListener listener, int timeouts);

    void loadFullScreenVideoAd(AdRequest request, FullScreenVideoListener listener);

    void loadBannerExpressAd(AdRequest request, BannerAdListener listener);

    interface FullScreenErrorListener {
        void onError(int code, String message);
    }

    interface BannerAdListener {
        void onError(int code, String message);

        void onAdLoaded(List ads);
    }

    interface VideoErrorListener {
        void onError(int code, String message);
    }

    /**
     * Besides load and error results, reports cache readiness and playback completion as separate
     * events.
     */
    interface FullScreenVideoListener {
        void onAdLoaded(AdInfo adInfo);

        void onError(int code, String message);

        void onVideoComplete();

        void onVideoCached(AdInfo adInfo);
    }

    interface BannerErrorListener {
        void onError(int code, String message);
    }

    interface SplashAdListener {
        void onAdRendered(AdResult result, AdError error);

        void onAdShown(AdError error);

        void onAdClicked(AdResult result);

        void onAdLoaded(AdResult result);
    }

    interface SplashErrorListener {
        void onError(int code, String message);
    }
}
