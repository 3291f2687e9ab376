package unnamed

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/** Resolves string resources against the application context, for code with no Context at hand. */
object StringResolver {
    fun get(@StringRes id: Int): String = Utils.getApp().getString(id)
}
