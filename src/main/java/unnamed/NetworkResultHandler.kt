/*
 * Converts failures of network calls into BaseModel error results. awaitResult is the entry point:
 * it records a caller name and awaits the observable. A non-null item becomes a success, and a
 * null item becomes an ApiException with code -1. Other exceptions go through buildErrorModel,
 * which picks a localized message by exception type, reports it, may show a toast and clears the
 * session on code 3. Cancellation is rethrown at both levels so it still propagates.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Observable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import org.json.JSONException

abstract class NetworkResultHandler {

    fun callerName(): String = try {
        val stackTrace = Thread.currentThread().stackTrace
        // Reads a fixed depth in the current thread's stack to name a frame above this helper.
        // Shorter stacks fall back to the top frame.
        if (stackTrace.size < 5) {
            stackTrace.first().className + "." + stackTrace.first().methodName
        } else {
            stackTrace[5].className + "." + stackTrace[5].methodName
        }
    } catch (e: Exception) {
        e.printStackTrace()
        "Unknown"
    }

    suspend fun buildErrorModel(
        callerName: String?,
        showToast: Boolean,
        e: Exception,
    ): BaseModel {
        val context: Context = ConfigHolder.get().currentContext()
        // Only ApiException supplies a real code. Every other branch keeps -1 and only sets a
        // message.
        var code = -1
        var errorMessage = ""
        when (e) {
            is ApiException -> {
                code = e.code
                errorMessage = e.msg.toString()
            }

            is ConnectException,
            is UnknownHostException,
                -> {
                errorMessage = context.resources.getString(R.string.account_services_connect_error)
            }

            is InterruptedIOException -> {
                errorMessage = context.resources.getString(R.string.account_services_connect_timeout)
            }

            is JsonParseException,
            is JSONException,
            is ParseException,
                -> {
                errorMessage = context.resources.getString(R.string.account_services_parse_error)
            }

            is BadNetworkException -> {
                errorMessage = context.resources.getString(R.string.account_services_bad_network)
            }

            is CancellationException -> {
                // Rethrown rather than mapped, so cancellation is not reported, toasted or turned
                // into an error model.
                throw e
            }

            else -> {
                errorMessage = context.resources.getString(R.string.account_services_unknown_error)
            }
        }
        // The report carries both the exception and the caller name.
        ServerV2API.buriedPoint.addParam("resulterr", " $e=>$callerName").report()
        // The toast is shown only when the coroutine context passes isActiveContext.
        if (coroutineContext.isActiveContext()) {
            showToastIfEnabled(showToast, errorMessage, code, context)
        }
        // Code 3 from an ApiException also clears the session tracker.
        if (code == 3) {
            clearSession()
        }
        return BaseModel(code, errorMessage)
    }

    fun clearSession() {
        SessionTracker.clear()
    }

    fun showToast(
        errorMessage: String?,
        code: Int,
        context: Context,
    ) {
        // A null message shows nothing.
        if (errorMessage == null) {
            return
        }
        ToastHelper.show(context, errorMessage, Toast.LENGTH_SHORT)
    }

    fun showToastIfEnabled(
        showToast: Boolean,
        errorMessage: String?,
        code: Int,
        context: Context,
    ) {
        if (showToast) {
            showToast(errorMessage, code, context)
        }
    }

    suspend fun <T : Any> awaitResult(
        observable: Observable<T>,
        showToast: Boolean,
    ): Result<T?> {
        val callerName: String = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            // An item that resolves to null becomes a failure with code -1, not a success.
            observable.awaitOrThrow()?.let {
                Result.success(it)
            } ?: Result.failure(ApiException(-1, "data is null", NullPointerException()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val model = buildErrorModel(callerName, showToast, e)
            e.printStackTrace()
            // The model's code and message go into the returned ApiException, with the original
            // exception kept as its cause.
            Result.failure(ApiException(model.code, model.msg, e))
        }
    }
}
