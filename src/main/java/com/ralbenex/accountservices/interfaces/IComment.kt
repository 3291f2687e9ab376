package com.ralbenex.accountservices.interfaces

import android.app.Activity

/**
 * 执行好评
 */
interface IComment {
    /**
     * 跳转到应用市场
     */
    suspend fun toReview(activity: Activity): Boolean
}
