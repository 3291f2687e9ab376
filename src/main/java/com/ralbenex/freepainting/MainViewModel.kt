/*
 * Holds drawing settings as LiveData that outlives configuration changes. Size, alpha, stroke and
 * opacity start at 0, colour at black, and image and text at null.
 */
package com.ralbenex.freepainting

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val sizeData = MutableLiveData<Int>(0)
    val colorData = MutableLiveData<Int>(Color.BLACK)
    /**
     * Typed Any?, so observers must check what kind of value they receive.
     */
    val imageData = MutableLiveData<Any?>()
    val textData = MutableLiveData<Any?>()
    val alphaData = MutableLiveData<Int>(0)
    val strokeData = MutableLiveData<Int>(0)
    val opacityData = MutableLiveData<Int>(0)

}
