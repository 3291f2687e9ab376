package unnamed

import android.util.Log

/**
 * Stand-in for the analytics SDK's feature-click events (the SDK is not served): each event is
 * written to the log under the tag "FeatureEvent" instead of being uploaded.
 */
object FeatureEventLogger {
    private fun log(event: String) {
        Log.i("FeatureEvent", event)
    }

    fun onFreePaintClick() = log("free_paint")

    fun onGalleryClick() = log("gallery")

    fun onSkinClick() = log("skin")

    fun onBlackboardClick() = log("blackboard")
}
