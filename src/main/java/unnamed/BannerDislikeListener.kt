package unnamed

import android.widget.FrameLayout
import com.belroro.ads.AdsManager
import com.belroro.ads.ttads.TTBannerManager

/** A reason chosen in the custom dislike dialog closes the banner: container emptied, listener told. */
class BannerDislikeListener(
    private val manager: TTBannerManager,
    private val layout: FrameLayout
) : DislikeCustomDialog.DislikeCallback {
    override fun onSelected(position: Int, option: FilterOption) {
        AdsManager.log("dislike", option.name)
        layout.removeAllViews()
        manager.bannerAdsListener?.onAdClosed()
    }
}
