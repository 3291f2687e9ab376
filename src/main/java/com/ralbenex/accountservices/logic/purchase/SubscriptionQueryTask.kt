/*
 * Runs SubscriptionManager.queryAllSubscriptions inside a coroutine scope and returns whatever it
 * yields.
 */
package com.ralbenex.accountservices.logic.purchase

import kotlinx.coroutines.coroutineScope

/**
 * 查询用户所有订阅
 */
internal suspend fun queryAllSubscriptionsTask() =
   coroutineScope {
      SubscriptionManager.queryAllSubscriptions()
   }
