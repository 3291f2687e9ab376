package unnamed

import com.ralbenex.accountservices.remote.bean.RemoteBean
import kotlinx.coroutines.rx3.awaitFirst

/**
 * Each fetch returns the first emitted item. It returns null when the call throws or the stream
 * completes empty, and callers cannot tell these apart.
 */
object RemoteServiceClient {
    const val TAG = "RemoteServices"

    suspend fun fetchSingle(appId: String): Any? {
        val observable = ApiFactory.getApi().findSingleObservable(appId)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchRemote(appId: String, channel: String, packageName: String): Any? {
        val observable = ApiFactory.getApi().findAppConfigJsonObservable(appId, channelId = packageName, appVersion = channel)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchRemoteItems(appId: String, channel: String, packageName: String): Any? {
        val observable = ApiFactory.getApi().findRemoteItemsObservable(appId, channelId = packageName, appVersion = channel)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchBeans(fingerprint: String, deviceKey: String): RemoteBean? {
        val observable = ApiFactory.getApi().queryGoodReputation(fingerprint, deviceKey)
        return try {
            observable.awaitFirst()
        } catch (e: Exception) {
            null
        }
    }
}
