/*
 * Draws a top bar with a back icon and a title from a string resource, above a WebView that fills
 * the rest of the screen and loads the given URL. It also adds an activity helper that sets how
 * the status-bar icons look. Tapping the icon only calls onBack, whose default does nothing, so
 * the caller decides what going back means. The WebView is built once in the AndroidView factory
 * and there is no update block, so a later change to url does not reload it.
 */
package com.ralbenex.freepainting.activity

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.ralbenex.freepainting.R

@Composable
fun WebPage(url: String, onBack: () -> Unit = {}) {
    Column(horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The interaction source is remembered so it survives recomposition, and indication is
            // null so a tap on the icon shows no ripple.
            Image(
                painter = painterResource(id = R.mipmap.go_back),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .padding(vertical = 10.dp)
                    .size(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onBack()
                    }
            )
            Text(
                text = stringResource(id = R.string.icp_2021084237_21a),
                color = Color.Black,
                fontSize = 16.sp
            )
            // This empty spacer has the icon's padding and 16dp size, so both ends of the row are
            // the same width and SpaceBetween puts the title midway between them.
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .padding(vertical = 10.dp)
                    .size(16.dp)
            )
        }

        AndroidView(
            factory = {
                WebView(it).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to another app.
                    webViewClient = WebViewClient()
                    settings.apply {
                        javaScriptEnabled = true
                        // With useWideViewPort, the page's viewport meta tag sets the layout
                        // width, and loadWithOverviewMode zooms out so that width fits the screen.
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        domStorageEnabled = true
                    }
                    webChromeClient = WebChromeClient()
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }

            },
            modifier = Modifier.fillMaxSize()
        )
    }

}

fun ComponentActivity.setStatusBarIconsColor(isDark: Boolean) {
    WindowCompat.getInsetsController(
        window,
        window.decorView
    ).apply {
        // True gives dark icons for a light status bar, and false gives light icons; SkinActivity
        // passes false.
        isAppearanceLightStatusBars = isDark
    }
}
