/*
 * Declares the remote-configuration source that the account services read. It has initialisation
 * calls that report through callbacks, then getters for product id lists, member page settings,
 * the service root and the uninstall-discount fields.
 */
package com.ralbenex.accountservices.interfaces

import kotlinx.coroutines.CoroutineScope

/**
 * 初始化远程配置
 */
interface IRemoteConfig {

    /**
     * Completion is reported through callBack with a success flag, not as a return value, and the
     * coroutine scope comes from the caller.
     */
    fun init(appName: String, channelName: String, isDomestic: Boolean, scope: CoroutineScope, callBack: (success: Boolean) -> Unit)

    fun initGoodReputation(appName: String, scope: CoroutineScope, callBack: (config: String?) -> Unit)

    /** 获取 */
    fun getHwAllPds() : MutableList<String>?
    /** 获取 */
    fun getHwPrePds() : MutableList<String>?
    /** 获取 */
    fun getHwSubPds() : MutableList<String>?
    fun getMemAutoOpen() : Int
    /** 服务地址 */
    fun getBaseRoot() : String
    /** 我的页面是否显示返回键 */
    fun getMemBackBtnVisible() : Boolean
    /** 会员页面是否需要登录 */
    fun getLoginBeforeMemPage() : Boolean

    fun isQueryAppConfig(): Boolean

    //卸载折扣相关字段
    /** 卸载底部弹框开关 */
    fun isUninstallMenuDiscount(): Boolean
    /** 卸载底部弹框-折扣品牌 */
    fun getUninstallMenuDiscount(): String
    /** 卸载底部弹框-折扣ID */
    fun getUninstallMenuDiscountProductId(): String
    /** 卸载底部弹框-折扣 */
    fun getUninstallMenuDiscountPoint(): Double?

}
