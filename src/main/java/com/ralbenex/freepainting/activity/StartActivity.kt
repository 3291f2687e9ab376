/*
 * Shows a splash screen that lets the user reach the main screen only after privacy acceptance.
 * Without acceptance a HintDialog is shown: confirming runs AppInitializer and opens MainActivity,
 * and cancelling closes the app screen. With acceptance already given, the screen waits two
 * seconds, then the ad manager loads an ad into the frame layout and its callback opens
 * MainActivity.
 */
package com.ralbenex.freepainting.activity

import android.content.Intent
import android.os.Bundle
import com.ralbenex.base.core.PrivacyRegistry
import com.ralbenex.base.core.PrivacyTipsOnConfirm
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.BaseApp
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivityStartBinding
import com.ralbenex.freepainting.dialog.HintDialog
import unnamed.AppInitializer

class StartActivity:BaseActivity<ActivityStartBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_start
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        if (!PrivacyRegistry.isPrivacyAccepted()){
            showPrivacyDialog()
            // Returning here skips the delayed ad path, so on first launch confirming the dialog
            // goes straight to MainActivity with no ad.
            return
        }
        dataBinding.root.postDelayed({
           // The posted runnable still fires if the user leaves during the 2000 ms wait, so this
           // check stops an ad load and navigation on a closing activity.
           if (!isFinishing && !isDestroyed) loadAdThenGoMain()
        }, 2000)
    }

    private fun loadAdThenGoMain() {
        BaseApp.getAdManager().loadAdThen(this, dataBinding.frameLayout.id) {
            goMainActivity()
        }
    }

    private fun showPrivacyDialog() {
        val dialog = HintDialog()
        val string = getString(R.string.agree_privacy)
        dialog.setContent(string).setOnDialogListener(object :HintDialog.HintDialogListener{
            fun onDialogClick() {

            }

            override fun cancelOver() {
                finish()
            }

            override fun confirm() {
                PrivacyTipsOnConfirm.instance()
                // AppInitializer runs only when BaseApp.getApp() is non-null, but MainActivity
                // opens either way.
                BaseApp.getApp()?.let { AppInitializer.init(it) }
                goMainActivity()
            }

            override fun userAgree() {
                WebLoadActivity.startActivity(this@StartActivity, WebLoadActivity.USER_AGREEMENT)
            }

            override fun privacy() {
                WebLoadActivity.startActivity(this@StartActivity, WebLoadActivity.PRIVACY_NOT_LOGIN)
            }
        }).show(supportFragmentManager,"")
    }


    fun goMainActivity(){
        startActivity(Intent(this,MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish()
    }

}
