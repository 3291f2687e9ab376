/*
 * Shows a contact text passed in the "key" intent extra and closes when the contact button is
 * tapped.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import com.ralbenex.commont.base.BaseActivity
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_feedback

    override fun onInitUI(savedInstanceState: Bundle?) {

        // A missing extra gives null, which the TextView shows as empty text.
        val contactWays = intent.getStringExtra("key")
        dataBinding.tvContact.text = contactWays

        /**
         * 回退
         */
        dataBinding.ibtContact.setOnClickListener {
            finish()
        }
    }
}
