/*
 * Shows one of the protocol pages in a WebView, chosen by the "type" intent extra, which defaults
 * to privacy. The page URL is built from the type, the app name, the locale language and an
 * optional channel read from app metadata. The title text is picked from the same type.
 */
package com.ralbenex.base.core

import android.os.Bundle
import android.webkit.WebSettings
import com.ralbenex.base.R
import com.ralbenex.base.databinding.ActivityProtocolBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.MetaDataUtils

class ProtocolActivity : BaseVBActivity<ActivityProtocolBinding>() {
    private var type:String = "privacy"
    private fun getChannel(): String? {
        return try {
            // Any failure reading the metadata yields null, which leaves channelNo out of the URL.
            MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
        } catch (e:Exception){
            null
        }
    }

    override fun initUi() {
        binding.back.setOnClickListener {
            finish()
        }
        try {
            binding.webView.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                setUseWideViewPort(false);
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                builtInZoomControls = false
                databaseEnabled = true
                domStorageEnabled = true
                setGeolocationEnabled(true)
                // Appends "/" plus the app name to the WebView's default user agent.
                userAgentString = "$userAgentString/${BaseApplication.instance.getAppName()}"
            }
            var uri = "https://privacy.example/app/$type?name=${BaseApplication.instance.getAppName()}&os=android"
            // Unknown types fall back to the privacy title, while the URL still uses the raw type.
            binding.tvTitle.setText(when(type) {
                "privacy" -> R.string.protocol_privacy
                "userAgreement" -> R.string.protocol_user_agreement
                "userInfo" -> R.string.protocol_personal_info_collection
                "thirdSDK" -> R.string.protocol_third_party_sharing
                else -> R.string.protocol_privacy
            } )
            // For example, type "thirdSDK", a Chinese locale and channel "c1" give
            // .../app/thirdSDK?name=<app name>&os=android&language=zh&channelNo=c1.
            uri += if(BaseApplication.isLocaleLanguageToChinese) "&language=zh" else "&language=en"
            // A null or blank channel is dropped.
            val channel = getChannel().takeUnless { getChannel().isNullOrBlank() }
            if (channel != null){
                uri += "&channelNo=$channel"
            }
            binding.webView.loadUrl(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure anywhere in page setup shows a toast with the exception message, or
            // "error" when the message is null, instead of propagating.
            toast(e.message ?: "error")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getStringExtra("type") ?: "privacy"
    }

    companion object

}
