package unnamed

import androidx.lifecycle.LifecycleOwner
import com.ralbenex.analytics.buriedpoint.BuriedPoint

/** Analytics points that report to the analytics service (LocalAnalytics here). */
object BuriedPointFactory {
    @JvmStatic
    fun create(name: String, owner: LifecycleOwner?): BuriedPoint = LocalAnalytics.INSTANCE.createPoint(name, owner)
}

/** The same factory under the name the v2 account client uses. */
object BuriedPoints {
    @JvmStatic
    fun createBuriedPoint(name: String, owner: LifecycleOwner?): BuriedPoint = BuriedPointFactory.create(name, owner)
}
