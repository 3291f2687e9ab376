package unnamed

import android.os.SystemClock

/**
 * One app-wide click throttle for [emptyClickable]: a click goes through only when the last one
 * that went through is at least the given interval old.
 */
object ClickGuard {
    private var lastClickTime: Long? = null

    @JvmStatic
    @Synchronized
    fun isOnClickAndCanClick(interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last in 0 until interval) return false
        lastClickTime = now
        return true
    }
}
