/*
 * Fetches app configuration, a remote bean and a good string from RemoteServiceClient, and writes
 * each non-null result to the MMKV store. When a fetch returns nothing, it falls back to the
 * stored copy. loadAppConfig picks between a typed-bean path and a JSON path parsed into the given
 * class. refreshConfig and fetchGood follow the same fetch-then-cache pattern.
 */
package unnamed

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class RemoteConfigRepository {

    companion object {
    }

    var remoteBean: RemoteBean? = null
        private set
    var appConfigBean: AppConfigBean? = null
        private set
    private var appConfig: AppConfig<*>? = null

    /**
     * Gates only the cache fallback in loadAppConfig; refreshConfig and fetchGood read the store
     * regardless of it.
     */
    private var cacheEnabled = false

    private val store: MMKV = MMKV.mmkvWithID("bgas_remote_config")


    suspend fun loadAppConfig(
        appName: String,
        channel: String,
        packageName: String,
        clazz: Class<*>?,
    ) {

        // With no target class, the typed bean is fetched directly. Otherwise raw JSON is fetched
        // and its data object is parsed into clazz.
        if (clazz == null) {
            var bean = RemoteServiceClient.instance.fetchRemote(appName, channel, packageName)

            appConfigBean = bean

            if (bean == null) {
                if (cacheEnabled) {
                    appConfigBean = store.decodeParcelable(
                        "app_config",
                        AppConfigBean::class.java
                    )
                }
            } else {
                store.encode("app_config", bean)
            }
        } else {
            try {
                var strData =
                    RemoteServiceClient.instance.fetchRemoteItems(appName, channel, packageName)

                if (strData != null) {
                    store.encode("app_config_json", strData)
                }

                // Uses the fresh string, or the cached one if caching is on. If neither exists,
                // the method returns and leaves appConfig and appConfigBean unchanged.
                var jsonStr = strData ?: (if (cacheEnabled) store.decodeString(
                    "app_config_json",
                    null
                ) else null) ?: return
                val jsonObject = JSONObject(jsonStr)
                val dataObject = jsonObject.getJSONObject("data")
                val dataStr = dataObject.toString()
                val dataBean = Gson().fromJson(dataStr, clazz)

                // If clazz does not yield an AppConfigDataBean, the cast throws; like JSON errors,
                // this is caught below and only printed.
                appConfig = AppConfig(dataBean as AppConfigDataBean)

                // 保存配置信息
                appConfigBean = Gson().fromJson(jsonStr, AppConfigBean::class.java)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Returns true when either the fetch or the stored fallback yields a bean. A failed fetch
     * replaces remoteBean with the stored copy, which may be null.
     */
    suspend fun refreshConfig(appName: String, field: String): Boolean {

        val result = fetchRemoteBean(appName, field)
        if (!result) {
            restoreRemoteBean()
        }

        return remoteBean != null
    }

    suspend fun fetchGood(appName: String): String? {
        val body = RemoteServiceClient.instance.fetchSingle(appName)
        val itemString = body?.string()

        if (itemString != null) {
            store.encode(
                "good",
                itemString
            )
        }

        return itemString ?: getGood()
    }

    fun getGood() = store.decodeString("good")

    fun restoreRemoteBean() {
        remoteBean =
            store.decodeParcelable("config", RemoteBean::class.java)
    }

    private suspend fun fetchRemoteBean(appName: String, field: String): Boolean {

        remoteBean = RemoteServiceClient.instance.fetchBeans(appName, field)

        remoteBean?.let {
            store.encode("config", it)
        }

        return remoteBean != null
    }


}
