package unnamed

import android.content.Context

/** Screen sizes in dp, for ad sizes the ad network takes in dp. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidthDp(context: Context): Float {
        val dm = context.resources.displayMetrics
        return dm.widthPixels / dm.density
    }
}
