/*
 * Shows the auto-renewal service agreement from a bundled HTML asset in a WebView and fills in the
 * company details after the page loads. initUi reads the company name, email and sign-contract
 * text from ConfigHolder and hands them to AgreementWebViewClient. Its onPageFinished then passes
 * each value into a JavaScript setter defined by the page. JavaScript is enabled before loadUrl so
 * that those setter calls can run.
 */
package com.ralbenex.accountservices.logic.web.agreement

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import org.json.JSONObject
import unnamed.ConfigHolder

/**
 * 自动续订服务协议
 */
class SubAgreementAct : BaseVBActivity<BgasSubAgreementWebloadLayoutBinding>() {

    override fun initUi() {
        binding.apply {
            tvTitle.text = "自动续费服务协议"
            ibLeft.setOnClickListener {
                finish()
            }

            val service = ConfigHolder.Companion
            val company = service.config().serviceInfo().companyName()
            val email = service.config().serviceInfo().email()
            val companyLabel = "本公司"
            val signContract = service.config().serviceInfo().signContract()
            // Without this, the page's setter functions would not execute when evaluateJavascript
            // calls them.
            webMain.settings.javaScriptEnabled = true
            webMain.webChromeClient = WebChromeClient()
            // The last argument is otherInfo. An empty string makes onPageFinished skip the
            // setOtherInfo call.
            webMain.webViewClient = AgreementWebViewClient(
                binding, company, companyLabel, email, signContract, ""
            )

            webMain.loadUrl("file:///android_asset/html/SubServiceAgreement.html")
        }
    }

    /**
     * Stores the values to inject and pushes them into the page after it loads, using the binding
     * to reach the same WebView it is attached to.
     */
    class AgreementWebViewClient(
        private val binding: BgasSubAgreementWebloadLayoutBinding,
        private val company: String,
        private val companyLabel: String,
        private val email: String,
        private val signContract: String,
        private val otherInfo: String
    ) : WebViewClient() {

        /**
         * Runs after every page load, so a reload applies all values again. The setter calls are
         * sent one after another without waiting for earlier results.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.apply {

                // JSONObject.quote turns each value into a double-quoted string literal with
                // quotes and backslashes escaped. For example, Acme "X" becomes "Acme \"X\"", so a
                // quote inside the value does not end the argument early.
                webMain.evaluateJavascript("javascript:setCompany(${JSONObject.quote(company)})") { onCompanySet(it) }
                webMain.evaluateJavascript("javascript:setCompany1(${JSONObject.quote(companyLabel)})") {
                    onCompanyLabelSet(it)
                }
                webMain.evaluateJavascript("javascript:setEmail(${JSONObject.quote(email)})") { onEmailSet(it) }
                webMain.evaluateJavascript("javascript:setSignContract(${JSONObject.quote(signContract)})") {
                    onSignContractSet(it)
                }
                // A null or blank otherInfo skips setOtherInfo completely, and that part of the
                // page is left untouched.
                if (!otherInfo.isNullOrBlank()) {
                    webMain.evaluateJavascript("javascript:setOtherInfo(${JSONObject.quote(otherInfo)})") {
                        onOtherInfoSet(it)
                    }
                }
            }
        }

        private fun onCompanySet(it: String?) {

        }

        private fun onCompanyLabelSet(it: String?) {

        }

        private fun onOtherInfoSet(it: String?) {

        }

        private fun onEmailSet(it: String?) {

        }

        private fun onSignContractSet(it: String?) {

        }
    }
}
