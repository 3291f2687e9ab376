/*
 * Wraps four ApiFactory requests that return RxJava observables. Each suspends until the first
 * emission. Any Exception, including the one awaitFirst throws when the stream completes without
 * emitting, becomes null, so a failed request and an empty reply look the same to callers.
 */
package unnamed

import com.ralbenex.accountservices.remote.bean.RemoteBean
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import kotlinx.coroutines.rx3.awaitFirst
import okhttp3.ResponseBody

object RemoteServiceClient {
    const val TAG = "RemoteServices"
    /**
     * instance returns the object itself, so calls through it and direct calls reach the same
     * singleton.
     */
    val instance: RemoteServiceClient get() = this

    suspend fun fetchSingle(appId: String): ResponseBody? {
        val observable = ApiFactory.getApi().queryGoodReputation(appId)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchRemote(appId: String, channel: String, packageName: String): AppConfigBean? {
        val observable = ApiFactory.getApi().findAppConfigJson(appId, channel = channel)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchRemoteItems(appId: String, channel: String, packageName: String): String? {
        // This returns the raw configuration string as emitted, without parsing.
        val observable = ApiFactory.getApi().findCustomAppConfigJsonStr(appId, channel = channel)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchBeans(appName: String, field: String): RemoteBean? {
        val observable = ApiFactory.getApi().findSubPageConfigJson(appName, field)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }
}
