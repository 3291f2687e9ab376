/* Stand-in for the ad network SDK's splash ad (never handed out: the stand-in has no ads). */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface SplashAd {
    void setSplashAdListener(InteractionListener listener);

    View getSplashView();

    void showSplashView(ViewGroup container);

    MediationManager getMediationManager();

    interface InteractionListener {
        void onAdShow(SplashAd ad);

        void onAdClick(SplashAd ad);

        void onAdClose(SplashAd ad, int closeType);
    }
}
