package unnamed

import com.ralbenex.accountservices.datastore.IAccountDataMeter

/**
 * The account session store: token, user, device fields and VIP flag, kept in the key-value store
 * through the data meter (AccountDataMeterImpl) that AccountConfig.initStorage sets. AccountStore
 * is the same store under the name the v2 client uses.
 */
object SessionTracker {

    var dataMeter: IAccountDataMeter? = null

    /** Device-id mode; modes 1 and 4 fill the device model after the privacy consent. */
    var mode: Int = 1

    /** VIP flag as the server last reported it (/api/vipUser/status); null until asked. */
    private var vip: Boolean? = null
    private var vipExpire: String? = null

    val instance: SessionTracker get() = this

    private fun meter(): IAccountDataMeter =
        dataMeter ?: error("AccountConfig.init2 has not run: no session store")

    var deviceModel: String
        get() = meter().getDeviceModel() ?: ""
        set(value) = meter().saveDeviceModel(value)

    fun getMac(): String = meter().getMacAddress() ?: ""
    fun getAndroidId(): String = meter().getAndroidID() ?: ""
    fun mac(): String = getMac()
    fun androidId(): String = getAndroidId()
    fun model(): String = deviceModel
    fun aaid(): String = meter().getOaid() ?: ""

    fun getToken(): String? = meter().getToken()
    fun sessionToken(): String? = getToken()
    fun currentToken(): String? = getToken()
    fun currentSession(): String? = getToken()
    fun getSessionId(): String? = getToken()

    fun getUid(): String? = meter().getUserNO()
    val userId: String? get() = getUid()
    fun getNickname(): String? = meter().getUserName()

    /** Stores a login reply: token, user number, name and avatar. */
    fun saveLogin(token: String?, userNo: String?, userName: String?, userAvatar: String?) {
        val m = meter()
        m.setToken(token ?: "")
        m.setUserNO(userNo ?: "")
        m.setUserName(userName ?: "")
        m.setUserAvatar(userAvatar ?: "")
    }

    fun isVip(): Boolean? = vip
    fun getVipExpire(): String? = vipExpire

    /** Records the membership state the server reported. */
    fun setVip(isVip: Boolean, expire: String?) {
        vip = isVip
        vipExpire = expire
    }

    fun getDescriptionKey(): String? = meter().getShowMemberContentResName()
    fun getDescriptionText(): String? = meter().getShowMemberContent()
    fun getBadgeKey(): String? = meter().getShowMemberBtnTextResName()
    fun getBadgeText(): String? = meter().getShowMemberBtnText()
    fun getSubtitleKey(): String? = meter().getShowMemberTitleResName()
    fun getSubtitleText(): String? = meter().getShowMemberTitle()

    /** Logs out: wipes the stored account and the VIP flag. */
    fun clear() {
        vip = null
        vipExpire = null
        meter().clearAllData()
    }
}

/** The v2 client's name for the session store's token and device fields. */
object AccountStore {
    var token: String?
        get() = SessionTracker.getToken()
        set(value) {
            SessionTracker.dataMeter?.setToken(value ?: "")
        }
    var deviceModel: String
        get() = SessionTracker.deviceModel
        set(value) {
            SessionTracker.deviceModel = value
        }
    var gaidInfo: String?
        get() = SessionTracker.dataMeter?.getOaid()
        set(value) {
            SessionTracker.dataMeter?.saveOaid(value ?: "")
        }

    /** The last "refreshtoken" reply header. */
    var refreshToken: String? = null
}
