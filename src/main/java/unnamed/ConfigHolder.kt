package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.ralbenex.accountservices.logic.UpdateChecker
import java.util.Locale

/**
 * The account module's one config hub. The callers reach it under several names (ConfigHolder,
 * ConfigHubImpl, Config, AppContext); all of them are this one object. AccountConfig (the start-up
 * driver) is held here and started through AppSdk / AppInitializer.
 */
class ConfigHolder private constructor() {

    /** The application context, set by AccountConfig.init2. */
    var context: Context? = null

    /**
     * Base URL of the account, member, update and remote-config server ("http://host:port/").
     * Empty by default: no server is configured, so requests fail fast. The start and the tests
     * point it at the local stand-in server on 127.0.0.1.
     */
    var baseUrl: String = ""

    /** Key of the request encoding (the protocol's body encoding); empty by default. */
    var encryptKey: String = ""

    var debug = false
    var isTest = false
    var appId: String = ""
    var clientId: String = ""
    var appName: String = ""

    var userAgreementUrl: String = ""
    var privacyPolicyUrl: String = ""
    var personalInfoUrl: String = ""
    var thirdPartUrl: String = ""

    /** Remote config is asked for unless this is set. */
    var remoteConfigDisabled = false

    /** Vendor account platforms this build supports (0 Huawei, 1 Xiaomi, as the settings rows read them); none here. */
    var bindTypes: MutableList<Int> = mutableListOf()
    fun getBoundTypes(): List<Int> = bindTypes

    /** Sign-in SDK handles by platform ("qq", "wx"); no third-party SDK is built in, so none is registered. */
    val thirdPartyClients = HashMap<String, Any>()
    fun releaseQq() { thirdPartyClients.remove("qq") }
    fun releaseWx() { thirdPartyClients.remove("wx") }

    /** Whether a session is stored (the same test as LoginHelper.isLoggedIn). */
    val isLoggedIn: Boolean get() = !SessionTracker.getSessionId().isNullOrBlank()

    /** The settings' subscription-management row: shown to a signed-in user (the server's subscriptions). */
    val subscription = SubscriptionRow()

    /** Hide the user centre's name and uid. */
    var hideUserInfo = false
    fun isHideUserInfo(): Boolean = hideUserInfo
    fun getAccountConfig(): ConfigHolder = this

    /** Platforms of one-tap login (0 Huawei, 1 Xiaomi) the app offers; none by default. */
    var platforms: MutableList<Int> = mutableListOf()
    /** Open the one-tap login page first (needs a platform above). */
    var fastLoginEnabled = false
    /** Frame the login page with LoginPageHelper (back arrow). */
    var loginPageHelperEnabled = false
    /** Show a back arrow over the bind-phone page. */
    var backArrowEnabled = false

    fun supportedPlatforms(): List<Int> = platforms
    fun isFastLoginEnabled(): Boolean = fastLoginEnabled && platforms.isNotEmpty()
    fun useLoginPageHelper(): Boolean = loginPageHelperEnabled
    fun isBackArrowEnabled(): Boolean = backArrowEnabled
    fun userAgreementUrl(): String = userAgreementUrl
    fun privacyPolicyUrl(): String = privacyPolicyUrl
    /** Colour resource of the links in the agreement texts. */
    fun linkColor(): Int = com.ralbenex.accountservices.logic.R.color.bgas_mem_bg

    /** The member page's settings, its pay methods, its look, and the texts of its agreement pages. */
    val memPageConfig = MemPageConfig()
    val payChannel = PayChannel(this)
    val uiConfig = UiConfig()
    val serviceInfo = ServiceInfo()
    fun serviceInfo(): ServiceInfo = serviceInfo
    /** Highlight the product cards' subtitles. */
    var highlightSubTitle = false
    fun isHighlightSubTitle(): Boolean = highlightSubTitle
    fun getConfig(): ConfigHolder = this

    val options = AccountOptions()
    val account = AccountConfig(this, options)
    private val purchaseConfig = PurchaseConfig()
    private val pdConfig = PdConfig()
    val appConfig = AppConfigView(this)
    private val memConfig = MemConfig()
    private val servicesConfig = ServicesConfig()

    /** The settings of the v2 client's channel header. */
    val configHubApi = ConfigHubApi(this)
    val payConfig = PayConfig()

    fun requireBaseUrl(): String {
        check(baseUrl.isNotEmpty()) { "No account server configured (ConfigHolder.baseUrl is empty)" }
        return baseUrl
    }

    fun channel(): ChannelInfo = options.getChannelInfo()

    fun isDebug(): Boolean = debug
    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language
    fun appId(): String = appId
    fun clientId(): String = clientId
    fun isRemoteConfigDisabled(): Boolean = remoteConfigDisabled
    fun getPurchaseConfig(): PurchaseConfig = purchaseConfig
    fun getPdConfig(): PdConfig = pdConfig

    /** The context the rating dialog task reads the app's activities from. */
    fun getGradeHost(): Context = context ?: error("AccountConfig.init2 has not run")
    fun currentContext(): Context = getGradeHost()
    fun getRemoteConfig(): IRemoteConfig? = account.getRemoteConfig()
    fun getMemConfig(): MemConfig = memConfig
    fun getMemberConfig(): MemConfig = memConfig
    fun getServicesConfig(): ServicesConfig = servicesConfig

    /** AppContext.getInstance().attach(activity): the per-activity start of the module. */
    fun attach(activity: Activity): ConfigHolder {
        account.initActivity(activity)
        return this
    }

    /** AppContext.getInstance().request(activity, showDialog, callback): the update check. */
    fun request(activity: ComponentActivity, showDialog: Boolean, callback: (Boolean) -> Unit) {
        account.checkAppUpdate(activity, showDialog, callback)
    }

    companion object {
        private val INSTANCE = ConfigHolder()

        @JvmStatic
        fun getInstance(): ConfigHolder = INSTANCE

        @JvmStatic
        fun get(): ConfigHolder = INSTANCE

        @JvmStatic
        fun hub(): ConfigHolder = INSTANCE

        @JvmStatic
        fun instance(): ConfigHolder = INSTANCE

        @JvmStatic
        fun current(): ConfigHolder = INSTANCE

        @JvmStatic
        fun config(): ConfigHolder = INSTANCE

        val hub: ConfigHolder get() = INSTANCE
        val config: ConfigHolder get() = INSTANCE

        @get:JvmName("instanceValue")
        val instance: ConfigHolder get() = INSTANCE
    }
}

/** The other names the callers give the hub. */
typealias ConfigHubImpl = ConfigHolder
typealias AppContext = ConfigHolder
typealias Config = ConfigHolder

/** BaseApp.onCreate: start the account module (storage, payment handlers, remote config). */
object AppSdk {
    @JvmStatic
    fun init(app: Application) {
        val hub = ConfigHolder.getInstance()
        if (!hub.account.initialized.get()) {
            ServiceRegistry.register(IInit::class.java, UpdateChecker())
            ServiceRegistry.register(IRemoteConfig::class.java, RemoteConfigImpl())
            ServiceRegistry.register(PaymentProvider::class.java, ServerPurchaseHandler())
            hub.appName = hub.appName.ifEmpty { app.packageName }
        }
        // The module's screens that LoginHelper / Mem open.
        hub.getServicesConfig().loginActivity = com.ralbenex.accountservices.ui.LoginTemplateActivity::class.java
        hub.getMemConfig().memActivity = com.ralbenex.accountservices.ui.mem.MemActivity::class.java
        hub.account.init2(app, null, null)
        AppLaunchRecorder.record()
    }
}

/** StartActivity, after the privacy consent: the steps that need consent (device fields). */
object AppInitializer {
    @JvmStatic
    fun init(app: Application) {
        ConfigHolder.getInstance().account.agreePrivacy(app)
        // The ad network waits for the consent too (BaseApp starts it at launch once consent is stored).
        PermissionUtils.init(app)
    }

    @JvmStatic
    fun getInstance(): AppInitializer = this

    /** Asks the server for the app config again (UpdateChecker, per activity). */
    suspend fun loadAppConfig(): Boolean =
        (ConfigHolder.getInstance().getRemoteConfig() as? RemoteConfigImpl)?.loadAppConfig() ?: false

    /** Asks the server for the sub-page config. */
    suspend fun loadRemoteConfig(): Boolean =
        (ConfigHolder.getInstance().getRemoteConfig() as? RemoteConfigImpl)?.loadRemoteConfig() ?: false
}

/** Options the app gives the module: its channel and debug flag. */
class AccountOptions {
    var channel: String = "official"
    var isDebug: Boolean = false
    var application: Application? = null

    fun getChannelInfo(): ChannelInfo = ChannelInfo(channel)

    /** Binds the options to the application and channel once storage is ready. */
    fun attach(app: Application, channel: String) {
        application = app
        this.channel = channel
    }
}

/** The distribution channel ("official", "huawei", "google", "qq", ...). */
class ChannelInfo(val name: String) {
    fun isSet(): Boolean = name.isNotBlank()
    fun channelName(): String = name
    fun isGoogleChannel(): Boolean = name.equals("google", ignoreCase = true)
    val isQQChannel: Boolean get() = name.equals("qq", ignoreCase = true)
}

/** Pay types the registered payment providers offer, OR'd together. */
class PurchaseConfig {
    var payTypes: Int = 1

    /** The purchase class the member page lists products for (2: Alipay / WeChat). */
    var payMode: Int = 2
}

/** Huawei product ids from the remote config. */
class PdConfig {
    var subPds: List<String>? = null
    var prePds: List<String>? = null
    var allPds: List<String>? = null
}

/** Which activity is the member page; set where the module is configured. */
class MemConfig {
    var memActivity: Class<out Activity>? = null
    var fallbackMemClass: Class<out Activity>? = null
    fun getMemberActivityClass(): Class<out Activity>? = memActivity
}

/** Which activity is the login page; set where the module is configured. */
class ServicesConfig {
    var loginActivity: Class<out Activity>? = null
}

/** The app-level view of the hub the update and remote-config code reads. */
class AppConfigView(private val hub: ConfigHolder) {
    val device = DeviceConfig()
    val channel: ChannelInfo get() = hub.options.getChannelInfo()
    val remoteConfig: IRemoteConfig? get() = hub.getRemoteConfig()
    fun isRemoteConfigReady(): Boolean = (remoteConfig as? RemoteConfigImpl)?.isReady == true
    fun getAppContext(): Context = hub.getGradeHost()
    fun isGoogle(): Boolean = channel.isGoogleChannel()
}

/** Whether the device has a vendor's own update service (Huawei); not here. */
class DeviceConfig {
    var hmsAvailable = false
    fun hasHardware(): Boolean = hmsAvailable
}

/** Channel settings the v2 client sends. */
class ConfigHubApi(private val hub: ConfigHolder) {
    val channel: String? get() = hub.options.channel
    val isQQChannel: Boolean get() = hub.options.getChannelInfo().isQQChannel

    /** Store pay methods (7 PayPal, 3 Ali global, 5 Huawei, 4 Xiaomi, 9 Google) this build enables: none. */
    var isPayMethod7Enabled = false
    var isPayMethod3Enabled = false
    var isPayMethod5Enabled = false
    var isPayMethod4Enabled = false
    var isPayMethod9Enabled = false
}

/** Which store pay SDKs are present on the device: none (no store billing is built in). */
class PayConfig {
    var isPayMethod7Available = false
    var isPayMethod3Available = false
    var isPayMethod5Available = false
    var isPayMethod4Available = false
    var isPayMethod9Available = false
}

/** The member page: its product ids (when the channel lists fixed products), extra request data, analytics. */
class MemPageConfig {
    var productIds: List<String>? = null
    var extra: Any? = null
    fun hasProductIds(): Boolean = !productIds.isNullOrEmpty()
    fun createBuriedPoint(activity: androidx.lifecycle.LifecycleOwner): MemPageAnalytics =
        MemPageAnalytics(com.ralbenex.analytics.buriedpoint.BuriedPoint(activity, LocalAnalytics.INSTANCE, "mem_page", HashMap(), StringBuilder()))
}

/**
 * The pay methods the app offers (PurchaseReq pay methods: 1 Alipay, 2 WeChat, 3 Alipay global,
 * 4 Xiaomi, 5 Huawei, 7 PayPal, 9 Google). Alipay by default, the one whose SDK stand-in is built.
 */
class PayChannel(private val hub: ConfigHolder) {
    val methods: MutableSet<Int> = mutableSetOf(1)
    var sureLock = false
    fun isGoogle(): Boolean = hub.channel().isGoogleChannel() || 9 in methods
    fun isPayPal(): Boolean = 7 in methods
    fun isSureLock(): Boolean = sureLock
    fun isAliGlobal(): Boolean = 3 in methods
    fun isWechat(): Boolean = 2 in methods
    fun isAlipay(): Boolean = 1 in methods
    fun isXiaomi(): Boolean = 4 in methods
    fun isHuawei(): Boolean = 5 in methods
}

/** The member page's look: always show the back button; who opens the agreement (default: its own page). */
class UiConfig {
    var forceShowBack = false
    var agreementHandler: (() -> Unit)? = null
}

/** What the agreement and service-description pages fill in. */
class ServiceInfo {
    var companyName = ""
    var email = ""
    var signContract = ""
    var vipServices: List<String> = emptyList()
    fun companyName(): String = companyName
    fun email(): String = email
    fun signContract(): String = signContract
    fun vipServices(): List<String> = vipServices
}

/** Shows the subscription-management row: [isHidden] when logged in, [isVisible] when logged out. */
class SubscriptionRow {
    var isHidden = false
    var isVisible = false
}
