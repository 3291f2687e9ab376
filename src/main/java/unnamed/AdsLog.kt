package unnamed

import com.belroro.ads.AdsManager

/** Writes this text to the ad layer's log. */
fun String.logMessage() = AdsManager.log(this)
