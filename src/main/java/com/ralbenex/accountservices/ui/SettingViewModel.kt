/*
 * Keeps the bind data for a settings screen. loadBindData starts a coroutine in viewModelScope and
 * gets the data with fetchBindData. It publishes the result through a StateFlow that starts at
 * null, then calls onBindDataLoaded.
 */
package com.ralbenex.accountservices.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.moudle.v2.BindData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingViewModel(application: Application) : AccountViewModel(application) {

    ///绑定数据状态
    private val mutableBindData = MutableStateFlow<BindData?>(null)
    val bindDataState: StateFlow<BindData?> = mutableBindData

    /**
     * 加载绑定数据
     */
    fun loadBindData() {
        viewModelScope.launch {
            val data = fetchBindData()
            // The value is set before onBindDataLoaded runs, so that hook already sees the new
            // data in bindDataState.
            mutableBindData.value = data

            onBindDataLoaded()
        }
    }

    fun onBindDataLoaded() {

    }
}
