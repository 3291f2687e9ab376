/*
 * Builds the settings screen. onInitUI attaches a listener to each row of the bound layout, and
 * each listener passes its view on to one handler. The handlers close the screen, start another
 * activity, open a page in WebLoadActivity by a key string, or open system screens for app details
 * and permissions. Feedback and report both start FeedbackActivity and differ only in the string
 * put under the "key" extra. The View parameters are not read; they only match the click-listener
 * signature.
 */
package com.ralbenex.freepainting.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivitySettingBinding
import unnamed.PermissionHelper
import com.blankj.utilcode.util.StringUtils

class SettingActivity :BaseActivity<ActivitySettingBinding>(){

    fun onPrivacyClick(view: View) {
        // Only a key string is passed here; the user agreement, user info and third-party SDK rows
        // call the same helper with their own keys.
        WebLoadActivity.startActivity(this, "privacyNotLogin")
    }
    fun onPorClick(view: View) {
        startActivity(Intent(this, PutOnRecordActivity::class.java))
    }

    fun onSystemSettingClick(view: View) {
        // The package: URI names the package whose app-details screen the system settings should
        // open.
        val uri: Uri = Uri.parse("package:com.ralbenex.freepainting")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        startActivity(intent)
    }

    fun onPermissionClick(view: View) {
        PermissionHelper.openPermissionPage(this)
    }

    fun onSettingBackClick(view: View) {
        finish()
    }

    fun onFeedbackClick(view: View) {
        val intent = Intent(this, FeedbackActivity::class.java)
        // A fixed string literal goes under "key", while onReportClick puts a string resource
        // under the same key.
        intent.putExtra("key","\u610f\u89c1\u53cd\u9988")
        startActivity(intent)
    }

    fun onAboutClick(view: View) {
        startActivity(Intent(this,AboutActivity::class .java))
    }

    fun onUserAgreementClick(view: View) {
        WebLoadActivity.startActivity(this, "userAgreement")
    }

    fun onUserInfoClick(view: View) {
        WebLoadActivity.startActivity(this, "userInfo")
    }

    fun onThirdSdkClick(view: View) {
        WebLoadActivity.startActivity(this, "thirdSDK")
    }

    fun onReportClick(view: View) {
        val intent = Intent(this, FeedbackActivity::class.java)
        intent.putExtra("key",StringUtils.getString(R.string.report))
        startActivity(intent)
    }

    override fun getLayoutResId(): Int {
       return R.layout.activity_setting
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        //页面开始执行
        getDataBinding().settingBack.setOnClickListener {
            onSettingBackClick(it)
        }
        getDataBinding().feedback.setOnClickListener {
            onFeedbackClick(it)
        }
        getDataBinding().privacy.setOnClickListener {
            onPrivacyClick(it)
        }
        getDataBinding().userAgreement.setOnClickListener {
            onUserAgreementClick(it)
        }
        getDataBinding().thirdSDK.setOnClickListener {
            onThirdSdkClick(it)
        }
        getDataBinding().userInfo.setOnClickListener {
            onUserInfoClick(it)
        }
        getDataBinding().report.setOnClickListener {
            onReportClick(it)
        }
        getDataBinding().systemSetting.setOnClickListener {
            onSystemSettingClick(it)
        }
        getDataBinding().about.setOnClickListener {
            onAboutClick(it)
        }
        getDataBinding().por.setOnClickListener {
            onPorClick(it)
        }
        // Only the permission row goes through PermissionHelper; the system-setting row uses the
        // app-details intent instead.
        getDataBinding().llPermission.setOnClickListener {
            onPermissionClick(it)
        }
    }

}
