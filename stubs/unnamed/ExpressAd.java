/* Stand-in for the ad network SDK's express (banner) ad (never handed out: no ads). */
package unnamed;

import android.app.Activity;
import android.view.View;

public interface ExpressAd {
    void setSlideIntervalTime(int intervalMs);

    void setExpressInteractionListener(InteractionListener listener);

    void render();

    int getInteractionType();

    DislikeModel getDislikeInfo();

    void setDislikeDialog(DislikeCustomDialog dialog);

    void setDislikeCallback(Activity activity, AdDislike.Callback callback);

    AdDislike getDislikeDialog(Activity activity);

    void destroy();

    interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
