/*
 * Shows SkinScreen above a FrameLayout that BaseApp.attachView fills, both laid out in one Compose
 * column. onCreate turns on edge-to-edge drawing and light status-bar icons before calling
 * setContent.
 */
package com.ralbenex.freepainting.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ralbenex.freepainting.BaseApp
import com.ralbenex.freepainting.component.skin.SkinScreen

class SkinActivity : ComponentActivity() {

    /**
     * The property is lazy, so each activity creates one FrameLayout on first use in the
     * AndroidView factory, and that same instance is returned to it.
     */
    val frameLayout by lazy {
        FrameLayout(this)
    }

    @Composable
    private fun renderSkinScreen() {
        Column(modifier = Modifier.fillMaxSize()) {
            // The weighted SkinScreen takes whatever height is left after the FrameLayout below it
            // has been measured.
            SkinScreen(Modifier.weight(1f))
            AndroidView(factory = {
                BaseApp.getInstance().attachView(this@SkinActivity, frameLayout)
                frameLayout
            }, modifier = Modifier.fillMaxWidth())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setStatusBarIconsColor(false)
        setContent {
            renderSkinScreen()
        }
    }

}
