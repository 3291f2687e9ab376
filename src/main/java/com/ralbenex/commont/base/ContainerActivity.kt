/*
 * Activity base that fixes its layout to the container layout and treats LARGE or XLARGE screens
 * as tablet-sized by masking the configuration's screen-layout size bits.
 */
package com.ralbenex.commont.base

import android.content.Context
import android.content.res.Configuration
import com.ralbenex.commont.R
import com.ralbenex.commont.databinding.ActivityContainerBinding

abstract class ContainerActivity : BaseActivity<ActivityContainerBinding>() {

    override fun getLayoutResId() = R.layout.activity_container

    override fun isTabletWindow(context: Context): Boolean {
        val screenLayoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
