package unnamed

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * App-wide background scope for fire-and-forget work. [uploadEvent] reports a usage event; with no
 * analytics SDK in this build the event goes to the log under the "event" tag.
 */
object CoroutineScopeObj {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun uploadEvent(event: String) {
        scope.launch { LogUtils.iTag("event", event) }
    }
}
