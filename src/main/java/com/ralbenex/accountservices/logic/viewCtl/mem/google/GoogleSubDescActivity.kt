/*
 * Fills three labels of the subscription description screen with string resources formatted with
 * the app's name, and closes the screen when the back control is tapped.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem.google

import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasSubDescriptionGoogleBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity

import unnamed.AppInfo

/**
 * google 订阅说明界面
 */
internal class GoogleSubDescActivity : BaseVBActivity<BgasSubDescriptionGoogleBinding>() {
    override fun initUi() {
        // The name is read once and passed as the format argument to each of the three strings.
        val appName = AppInfo.getAppName()
        binding.tv1.text =
            getString(R.string.bgas_subscribe_explain_text_9, appName)

        binding.tv5.text =
            getString(R.string.bgas_subscribe_explain_text_13, appName)


        binding.tv7.text =
            getString(R.string.bgas_subscribe_explain_text_15, appName)

        binding.subInstructionBack.setOnClickListener { finish() }
    }
}
