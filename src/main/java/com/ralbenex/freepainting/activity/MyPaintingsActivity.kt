/*
 * Shows the My Paintings screen from the activity_mypainting layout; onInitUI wires the back
 * control to onBackClick, which finishes the activity.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import android.view.View
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivityMypaintingBinding

/**
 * 我的画作 界面
 */
class MyPaintingsActivity : BaseActivity<ActivityMypaintingBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_mypainting
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        getDataBinding().myPaintingBack.setOnClickListener(::onBackClick)
    }

    fun onBackClick(v: View) {
        finish()
    }

}
