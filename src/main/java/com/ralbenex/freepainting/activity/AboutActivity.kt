/*
 * Shows the installed version name and the app name on the about screen; tapping the back control
 * closes it.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_about
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        // 获取 versionName
        val packageManager = packageManager
        val packageName = packageName
        // Flag 0 asks for no extra package details, since only versionName is read from the
        // result.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName

        // 使用 versionName
        getDataBinding().tvVersion.setText(versionName)
        getDataBinding().appName.setText(R.string.app_name)

        getDataBinding().priBack.setOnClickListener {
            finish()
        }
    }

}
