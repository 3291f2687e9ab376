/*
 * Mutable settings holder for the rating pop-up; every field has a default, so it can be built
 * without arguments.
 */
package com.ralbenex.accountservices.grade

/**
 * With the defaults, open is false, so the pop-up stays off, and probability is 100, with
 * functionStartNum at 2.
 */
data class GoodReputationBean(
    /**
     * 弹窗生效的功能入口启用总数（满足多少个入口则发起弹窗）
     */
    var functionStartNum: Int = 2,
    /**
     * 升评弹窗展示时间（单位：秒）
     */
    var timeOn: Long = 50,
    /**
     * 升评弹窗开关
     */
    var open: Boolean = false,
    /**
     * 概率（不处以100，则全部用户都会弹出，每添加1%弹出的概率就会增加1%）
     */
    var probability: Int = 100,


    /**
     * 随选启用
     */
    var popUpTiming: Boolean = false,
    var popUpTimingPlan: String = "",
    var popUpTimingCount: Int = 0,

    /**
     * 升评展示：至 后面的点击 数量
     */
    var thatLaterClicks: Boolean = false,
    var thatLaterClicksPlan: String = "",
    var thatLaterClicksCount: Int = 0,
) {


}
