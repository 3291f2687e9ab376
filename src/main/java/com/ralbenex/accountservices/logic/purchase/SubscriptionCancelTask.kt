/*
 * Runs SubscriptionManager.cancelSubscription for one item inside a coroutine scope and returns
 * its result.
 */
package com.ralbenex.accountservices.logic.purchase

import kotlinx.coroutines.coroutineScope

/**
 * 取消订阅
 */
internal suspend fun cancelSubscriptionTask(item: SubscriptionManager.SubscriptionItem) =
   coroutineScope {
      SubscriptionManager.cancelSubscription(item)
   }
