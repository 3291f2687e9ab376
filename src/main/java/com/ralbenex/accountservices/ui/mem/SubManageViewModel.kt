/*
 * Holds loading and completion flags as Compose state plus a list flow for the subscription
 * screen, and starts fetchSubscriptions once when constructed. The loading flag is raised inside
 * the launched coroutine and cleared 300 ms after the fetch returns.
 */
package com.ralbenex.accountservices.ui.mem

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SubManageViewModel(application: Application) : AndroidViewModel(application) {

    // ---- 内部可变状态 ----
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    private val completed: MutableState<Boolean> = mutableStateOf(false)

    private val mutableFlow: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    /**
     * Shares the backing flow object, so collectors see any list assigned to mutableFlow.
     */
    val flow: MutableStateFlow<List<Any>> = mutableFlow

    // ---- 初始化触发 ----
    private val initAction: () -> Unit = {
        viewModelScope.launch {
            // The flag is set inside the launched coroutine rather than before launch, as the
            // order screen does.
            loading.value = true
            fetchSubscriptions()
            delay(300)
            loading.value = false
        }
    }

    init {
        initAction()
    }

    // ---- 对外查询 ----
    val isLoading: Boolean get() = loading.value
    val isCompleted: Boolean get() = completed.value

    suspend fun fetchSubscriptions() {
    }

    /**
     * Direct override of the flag; the init coroutine still resets it to false after its delay.
     */
    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
