/*
 * Forwards every LiveData value to delegate; on -1 or 1 it also removes itself from liveData and
 * calls callback.onInit(null), while any other value leaves it subscribed.
 */
package com.belroro.ads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belroro.ads.AdsManager.AdsInitCallback

        /**
         * 在初始化阶段使用，初始化成功或者失败后都自动取消订阅
         */
        class OneTimeInitObserver(
            private val liveData: MutableLiveData<Int>,
            private val delegate: Observer<Int>,
            private val callback: AdsInitCallback
        ) : Observer<Int> {

            override fun onChanged(value: Int) {
                delegate.onChanged(value)
                if (value == -1 || value == 1) {
                    liveData.removeObserver(this)
                    callback.onInit(null)
                }
            }
        }
