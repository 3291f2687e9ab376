package com.ralbenex.accountservices.datastore

/** The account data store's interface: exactly what AccountDataMeterImpl provides. */
interface IAccountDataMeter {
    fun clearAllData()
    fun getAndroidID(): String?
    fun getDeviceModel(): String?
    fun getEnterAppCount(): Int
    fun getIfThirdAccount(): Boolean
    fun getMacAddress(): String?
    fun getMemPer(): Boolean?
    fun getOaid(): String?
    fun getOpenID(): String?
    fun getShowMemberBtnText(): String?
    fun getShowMemberBtnTextResName(): String?
    fun getShowMemberContent(): String?
    fun getShowMemberContentResName(): String?
    fun getShowMemberTitle(): String?
    fun getShowMemberTitleResName(): String?
    fun getThirdAccountAuthName(): String?
    fun getToken(): String?
    fun getUnionID(): String?
    fun getUserAvatar(): String?
    fun getUserNO(): String?
    fun getUserName(): String?
    fun saveAndroidID(aid: String?)
    fun saveDeviceModel(dm: String?)
    fun saveMacAddress(mac: String?)
    fun saveOaid(oaid: String?)
    fun setIfThirdAccount(isThird: Boolean)
    fun setOpenID(openId: String?)
    fun setThirdAccountAuthName(name: String?)
    fun setToken(token: String?)
    fun setUnionID(unionId: String?)
    fun setUserAvatar(avatar: String?)
    fun setUserNO(usersNo: String?)
    fun setUserName(userName: String?)
}
