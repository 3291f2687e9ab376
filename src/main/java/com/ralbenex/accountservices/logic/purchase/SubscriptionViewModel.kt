package com.ralbenex.accountservices.logic.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The subscription management page's state: the user's active subscriptions (queried on creation
 * and after each successful cancel) and the cancelling of one.
 */
class SubscriptionViewModel : ViewModel() {
    private val _items = MutableStateFlow<List<SubscriptionManager.SubscriptionItem>>(emptyList())
    val items: StateFlow<List<SubscriptionManager.SubscriptionItem>> = _items

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _cancelling = MutableStateFlow(false)
    val cancelling: StateFlow<Boolean> = _cancelling

    /** Why the last cancel failed; null after a success. */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            _loading.value = true
            _items.value = queryAllSubscriptionsTask()
            _loading.value = false
        }
    }

    fun cancel(item: SubscriptionManager.SubscriptionItem) {
        _cancelling.value = true
        viewModelScope.launch {
            val result = cancelSubscriptionTask(item)
            _cancelling.value = false
            _message.value = result.exceptionOrNull()?.let { it.message ?: it.toString() }
            if (result.isSuccess) refresh()
        }
    }
}
