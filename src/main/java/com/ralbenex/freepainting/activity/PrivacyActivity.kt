/*
 * Shows the privacy agreement in a WebView with JavaScript enabled, choosing the address by device
 * language. For a Chinese locale it shows a loading indicator and hides it when page progress
 * reaches 100. Otherwise it loads the English address without any indicator.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivityPrivacyBinding
import com.ralbenex.base.core.BaseApplication

/**
 * 隐私协议界面
 */
class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_privacy
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        getDataBinding().priBack.setOnClickListener(::onBackClick)
        getDataBinding().priWebView.settings.javaScriptEnabled = true
        if (BaseApplication.isLocaleLanguageToChinese) {
            showLoad()
            getDataBinding().priWebView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Progress values below 100, such as 60, leave the indicator visible; hideLoad
                    // may run again if a later navigation reaches 100.
                    if (newProgress == 100) hideLoad()
                }
            }
            getDataBinding().priWebView.loadUrl("https://privacy.vendor.example/app/privacy1?name=sample-canvas&os=android&language=zh&channelNo=huawei")
        } else {
            // This branch sets no WebChromeClient, so showLoad is never called and nothing needs
            // hiding.
            getDataBinding().priWebView.loadUrl("https://privacy.vendor.example/app/privacy?name=sample-canvas&os=android&language=en")
        }
    }

    fun onBackClick(v: View) {
        finish()
    }

}
