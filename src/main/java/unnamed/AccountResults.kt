package unnamed

import android.content.Context
import android.widget.Toast
import com.ralbenex.accountservices.moudle.BaseModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitFirstOrNull
import kotlin.coroutines.CoroutineContext

/** The reply envelope's one success code. */
object ApiResult {
    const val SUCCESS = 200
}

/** A reply whose envelope code is not the success code (code 3: the session has ended). */
class ApiException(val code: Int, val msg: String?, cause: Throwable? = null) : Exception(msg, cause)

/** No network at all. */
class BadNetworkException(msg: String? = null) : Exception(msg)

/**
 * Awaits the reply; an envelope with a code other than ApiResult.SUCCESS is thrown as ApiException.
 */
suspend fun <T : Any> Observable<T>.awaitOrThrow(): T? {
    val value = awaitFirstOrNull()
    if (value is BaseModel && value.code != ApiResult.SUCCESS) {
        throw ApiException(value.code, value.msg)
    }
    return value
}

fun CoroutineContext.isActiveContext(): Boolean = isActive

/** The module's error toast. */
object ToastHelper {
    fun show(context: Context, msg: String, length: Int) {
        Toast.makeText(context, msg, length).show()
    }
}

/** What an update offer shows (the check reply's data). */
interface UpdateBean {
    fun content(): String?
}

/** Base of the account data beans. */
open class BaseData
