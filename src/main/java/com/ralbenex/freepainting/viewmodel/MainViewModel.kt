/*
 * Keeps the current skin path as Compose state, seeded from SizeStore's default skin, and switches
 * off blankj LogUtils output when the view model is created.
 */
package com.ralbenex.freepainting.viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import unnamed.SizeStore

class MainViewModel(application: Application) : AndroidViewModel(application) {
    var currentPath by mutableStateOf(SizeStore.defaultSkin())

    init {
        LogUtils.getConfig().setLogSwitch(false)
    }

    /**
     * Re-reads SizeStore rather than reusing the value captured at construction.
     */
    fun resetCurrentPath() {
        currentPath = SizeStore.defaultSkin()
    }
}
