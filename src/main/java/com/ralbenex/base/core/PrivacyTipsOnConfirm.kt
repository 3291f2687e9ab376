/*
 * Records privacy acceptance in the default MMKV store, then runs the optional setup that
 * BaseApplication skips until acceptance.
 */
package com.ralbenex.base.core

import com.tencent.mmkv.MMKV

class PrivacyTipsOnConfirm private constructor() : () -> Unit {
    companion object {
        val instance = PrivacyTipsOnConfirm()
    }

    override fun invoke() {
        MMKV.defaultMMKV().encode("privacy", true)
        BaseApplication.instance.initOptional()
    }
}
