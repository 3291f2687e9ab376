package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.belroro.ads.R

/**
 * Lays a rendered banner out in its container: centred, at the config's size when it gives one,
 * with a small close button at its top end. The button asks the dislike listener when one is set
 * (the network's dislike dialog), else closes the banner through [onClose].
 */
class BannerLayoutHelper(
    activity: Activity,
    private val config: BannerConfig,
    private val onClose: () -> Unit
) {
    private var onDislikeClick: (() -> Unit)? = null

    fun setOnDislikeClickListener(listener: () -> Unit) {
        onDislikeClick = listener
    }

    fun applyLayout(activity: Activity, container: FrameLayout, adView: View) {
        val density = activity.resources.displayMetrics.density
        val width = if (config.widthDp > 0f) (config.widthDp * density).toInt() else FrameLayout.LayoutParams.WRAP_CONTENT
        val height = if (config.heightDp > 0f) (config.heightDp * density).toInt() else FrameLayout.LayoutParams.WRAP_CONTENT
        adView.layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL)
        val close = ImageView(activity).apply {
            setImageResource(R.drawable.ads_ic_banner_close)
            contentDescription = activity.getString(R.string.ads_close)
            setOnClickListener { onDislikeClick?.invoke() ?: onClose() }
        }
        val size = (16 * density).toInt()
        container.addView(close, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }
}
