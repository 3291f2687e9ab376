/*
 * Displays the user agreement in a WebView with JavaScript enabled, picking the Chinese or English
 * page from BaseApplication's locale flag; the back button just finishes the activity.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivityUseragreeBinding
import com.ralbenex.base.core.BaseApplication

class UserAgreeActivity:BaseActivity<ActivityUseragreeBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_useragree
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        dataBinding.back.setOnClickListener {
            finish()
        }
        dataBinding.webView.getSettings().setJavaScriptEnabled(true)

        // The branches differ in the language query value, zh or en, and only the Chinese one
        // calls showLoad and hideLoad around the load.
        if (BaseApplication.isLocaleLanguageToChinese) {
            showLoad()
            dataBinding.webView.loadUrl("https://privacy.example/app/userAgreement?name=demo-canvas&os=android&language=zh")
            hideLoad()
        } else {
            dataBinding.webView.loadUrl("https://privacy.example/app/userAgreement?name=demo-canvas&os=android&language=en")
        }
    }
}
