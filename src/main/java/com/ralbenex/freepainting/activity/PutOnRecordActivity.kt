/*
 * Shows the website filing record page: onCreate sets a white status bar and calls
 * setStatusBarIconsColor(true), then renders PutOnRecordContent, which opens the page in WebPage
 * and finishes the activity when WebPage invokes its callback.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.ralbenex.freepainting.R

/**
 * 网站备案界面
 */
class PutOnRecordActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.white)
        setStatusBarIconsColor(true)

        setContent {
            PutOnRecordContent(this)
        }
    }

}

@Composable
fun PutOnRecordContent(activity: PutOnRecordActivity) {
    WebPage("https://beian.miit.gov.cn") {
        activity.finish()
    }
}
