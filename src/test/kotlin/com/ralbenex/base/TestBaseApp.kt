package com.ralbenex.base

import com.ralbenex.base.core.BaseApplication

/** The base package's Application as the app sets it up (MMKV, privacy flag), under a test name. */
class TestBaseApp : BaseApplication() {
    override fun getAppName(): String = "demo-canvas"
}
