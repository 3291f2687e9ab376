package unnamed

import com.google.gson.GsonBuilder
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/** The remote-config client (AppConfigService) on the hub's base URL. */
object ApiFactory {
    private var api: AppConfigService? = null
    private var apiBaseUrl: String? = null

    /** Replies declared as String are handed over as their raw text. */
    private object RawStringConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit,
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    @Synchronized
    fun getApi(): AppConfigService {
        val baseUrl = ConfigHolder.getInstance().requireBaseUrl()
        api?.let { if (apiBaseUrl == baseUrl) return it }
        val client = OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(RawStringConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(AppConfigService::class.java)
            .also { api = it; apiBaseUrl = baseUrl }
    }
}

/**
 * The IRemoteConfig implementation AppSdk registers: app config, rating-prompt config and sub-page
 * config through RemoteConfigRepository (cached in the "bgas_remote_config" store).
 */
class RemoteConfigImpl : IRemoteConfig {
    val repository by lazy { RemoteConfigRepository() }
    var appName: String = ""
        private set
    var channelName: String = ""
        private set

    /** True once an app config (fresh or cached) is at hand. */
    var isReady = false
        private set

    private fun data(): AppConfigDataBean? = repository.appConfigBean?.data

    override fun init(
        appName: String, channelName: String, isDomestic: Boolean,
        scope: CoroutineScope, callBack: (success: Boolean) -> Unit,
    ) {
        this.appName = appName
        this.channelName = channelName
        scope.launch {
            val ok = loadAppConfig()
            callBack(ok)
        }
    }

    /** GET /appConfig/json/findConfigJson. */
    suspend fun loadAppConfig(): Boolean {
        repository.loadAppConfig(appName, channelName, "", null)
        isReady = repository.appConfigBean != null
        return isReady
    }

    /** GET /subPageConfig/findJson for the member page's fields. */
    suspend fun loadRemoteConfig(): Boolean = repository.refreshConfig(appName, "memPage")

    override fun initGoodReputation(appName: String, scope: CoroutineScope, callBack: (String?) -> Unit) {
        scope.launch {
            callBack(repository.fetchGood(appName))
        }
    }

    override fun getHwAllPds(): MutableList<String>? = data()?.hwAllPds
    override fun getHwPrePds(): MutableList<String>? = data()?.hwPrePds
    override fun getHwSubPds(): MutableList<String>? = data()?.hwSubPds
    override fun getMemAutoOpen(): Int = data()?.memAutoOpen ?: 0
    override fun getBaseRoot(): String = data()?.baseRoot ?: ""
    override fun getMemBackBtnVisible(): Boolean = data()?.memBackBtnVisible ?: true
    override fun getLoginBeforeMemPage(): Boolean = data()?.loginBeforeMemPage ?: false
    override fun isQueryAppConfig(): Boolean = data()?.queryAppConfig ?: false
    override fun isUninstallMenuDiscount(): Boolean =
        repository.remoteBean?.data?.uninstallMenuDiscountSwitch ?: false
    override fun getUninstallMenuDiscount(): String =
        repository.remoteBean?.data?.uninstallMenuDiscount?.discount ?: ""
    override fun getUninstallMenuDiscountProductId(): String =
        repository.remoteBean?.data?.uninstallMenuDiscount?.discountProductId ?: ""
    override fun getUninstallMenuDiscountPoint(): Double? =
        repository.remoteBean?.data?.uninstallMenuDiscount?.discountPoint
}
