/*
 * Shows one policy page in a WebView, chosen by the "webKey" string extra that the companion's
 * startActivity puts in the Intent. onCreate reads the key and the UMENG_CHANNEL metadata into
 * channel, then url() sets the title for that key and builds the address from the key, the locale
 * and the channel. The lazy binding calls setContentView on first access.
 */
package com.ralbenex.freepainting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.MetaDataUtils
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.WebloadLayoutBinding
import java.util.Locale

class WebLoadActivity:AppCompatActivity() {
    /**
     * First access inflates and sets the layout, so it must not happen before onCreate; the ibLeft
     * listener is that first access.
     */
    private val binding: WebloadLayoutBinding by lazy { DataBindingUtil.setContentView(this,R.layout.webload_layout) }
    var uri = ""
    private var channel: String = ""
    /**
     * All three constants have the language code "zh", so these tests agree; the value is computed
     * once per activity.
     */
    private val isLocaleLanguageToChinese: Boolean by lazy {
        Locale.getDefault().language == Locale.CHINESE.language ||
                Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language ||
                Locale.getDefault().language == Locale.TRADITIONAL_CHINESE.language
    }

    /**
     * Setting the title is a side effect; PRIVACY_NOT_LOGIN and unknown keys keep the layout's
     * title. Example: "userAgreement", Chinese locale, channel "c1" gives
     * .../app/userAgreement?name=demo-canvas&os=android&language=zh&channelNo=c1.
     */
    private fun url(key: String): String {
        when (key) {
            PRIVACY -> {
                binding.tvTitle.setText(getString(R.string.wl_privacy))
            }

            USER_INFO -> {
                binding.tvTitle.setText(getString(R.string.wl_user_info))
            }

            USER_AGREEMENT -> {
                binding.tvTitle.setText(getString(R.string.wl_user_areement))
            }

            THIRD_SDK -> {
                binding.tvTitle.setText(getString(R.string.wl_third_SDK))
            }

            PRIVACY_NOT_LOGIN -> {

            }
        }
        uri = "https://privacy.example/app/$key?name=demo-canvas&os=android"
        uri += if (isLocaleLanguageToChinese) {
            "&language=zh"
        } else {
            "&language=en"
        }
        // An empty channel omits the channelNo parameter entirely.
        if (!TextUtils.isEmpty(channel)) {
            uri += "&channelNo=$channel"
        }
        return uri
    }

    companion object {
        const val PRIVACY = "privacy"
        const val USER_INFO = "userInfo"
        const val USER_AGREEMENT = "userAgreement"
        const val THIRD_SDK = "thirdSDK"
        const val PRIVACY_NOT_LOGIN = "privacyNotLogin"
        /**
         * The type string becomes the URL path segment, so callers pass one of the constants
         * above.
         */
        @JvmStatic
        fun startActivity(context: Context, type: String) {
            val intent = Intent(context, WebLoadActivity::class.java).apply {
                putExtra("webKey", type)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getStringExtra("webKey")
        binding.ibLeft.setOnClickListener {
            onBackPressed()
        }

        binding.webMain.settings.javaScriptEnabled = true
        this.channel = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
        Log.e("TAG", "channel $channel")
        binding.webMain.apply {
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            // Starting this activity without the webKey extra makes key null and this throws
            // NullPointerException. The companion startActivity always sets the extra.
            loadUrl(url(key!!))
        }

    }


}
