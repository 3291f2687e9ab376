/*
 * Shows the membership service description from a bundled HTML asset in a WebView, then fills in
 * the app name, contact email and a list of VIP service lines once loading finishes. initUi
 * gathers these values from AppInfo and ConfigHolder and gives them to ServiceDescWebViewClient.
 * That client's onPageFinished calls one JavaScript setter per single value and addVipServicesDesc
 * once for each list entry.
 */
package com.ralbenex.accountservices.logic.web.servicesdesc

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import org.json.JSONObject
import unnamed.AppInfo
import unnamed.ConfigHolder

/**
 * 会员服务说明
 */
class MbServiceDescAct : BaseVBActivity<BgasSubAgreementWebloadLayoutBinding>() {

    override fun initUi() {
        binding.apply {
            tvTitle.text = "会员服务说明"

            ibLeft.setOnClickListener { finish() }
            // Both app-name slots in the page receive the same AppInfo.appName() value.
            val cAppName = AppInfo.appName()
            val cAppName1 = AppInfo.appName()

            val service = ConfigHolder.Companion
            val email = service.config().serviceInfo().email()
            val vipServices = service.config().serviceInfo().vipServices()

            webMain.settings.javaScriptEnabled = true
            webMain.webChromeClient = WebChromeClient()
            // The activity itself is passed so that the client can use its TAG when logging.
            webMain.webViewClient = ServiceDescWebViewClient(
                binding, cAppName, cAppName1, email, this@MbServiceDescAct, vipServices
            )

            webMain.loadUrl("file:///android_asset/html/MbServiceDescription.html")
        }
    }

    class ServiceDescWebViewClient(
        private val binding: BgasSubAgreementWebloadLayoutBinding,
        private val cAppName: String,
        private val cAppName1: String,
        private val email: String,
        private val act: MbServiceDescAct,
        private val vipServices: List<String>
    ) : WebViewClient() {
        /**
         * Runs after every load, so a reload sends the app names, email and every VIP entry again.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.apply {
                webMain.evaluateJavascript("javascript:setAppName(${JSONObject.quote(cAppName)})") {
                    onAppNameSet(it)
                }
                webMain.evaluateJavascript("javascript:setAppName1(${JSONObject.quote(cAppName1)})") {
                    onAppNameAltSet(it)
                }
                webMain.evaluateJavascript("javascript:setEmail(${JSONObject.quote(email)})") {
                    onEmailSet(it)
                }
                Log.e(act.TAG, "onPageFinished: $vipServices")
                // Sends one call per entry, in list order. For example, a two-item list makes two
                // addVipServicesDesc calls, and an empty list adds nothing. Inside the callback,
                // it refers to the script's result, not the list entry.
                vipServices.forEach {
                    webMain.evaluateJavascript("javascript:addVipServicesDesc(${JSONObject.quote(it)})") {
                        onVipServiceDescAdded(it)
                    }
                }
            }
        }

        private fun onAppNameSet(it: String?) {

        }

        private fun onAppNameAltSet(it: String?) {

        }

        private fun onVipServiceDescAdded(it: String?) {

        }

        private fun onEmailSet(it: String?) {

        }
    }
}
