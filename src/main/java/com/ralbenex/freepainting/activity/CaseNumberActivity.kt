/*
 * Builds its whole screen in code without a layout file: a vertical container holds a blue header
 * bar with a WebView below it. The header has a back icon at its start edge that closes the
 * activity, and a centered line of filing-number text. The WebView loads a fixed page with
 * JavaScript and DOM storage enabled and scales the page to the screen width.
 */
package com.ralbenex.freepainting.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ralbenex.freepainting.R

class CaseNumberActivity : AppCompatActivity() {

    // 定义 dpToPx 方法
    private fun dpToPx(dp: Float): Int {
        // Converts dp to pixels using the current display density and truncates toward zero. For
        // example, 24dp at density 3.0 gives 72 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色
        window.statusBarColor = Color.BLUE

        // 创建主布局容器
        val containerLayout = LinearLayout(this)
        containerLayout.orientation = LinearLayout.VERTICAL
        containerLayout.setVerticalGravity(Gravity.CENTER_HORIZONTAL)
        val containerLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        containerLayout.layoutParams = containerLayoutParams

        // 创建蓝色区域布局
        val blueSectionLayout = FrameLayout(this)
        // The header wraps its content, so its height comes from the text plus its 10dp top and
        // bottom margins rather than from the 24dp icon.
        val blueSectionLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        blueSectionLayout.layoutParams = blueSectionLayoutParams
        blueSectionLayout.setBackgroundColor(Color.BLUE)
        containerLayout.addView(blueSectionLayout)

        // 创建返回按钮
        val backButton = AppCompatImageView(this)
        backButton.setImageResource(R.mipmap.go_back)
        val backButtonLayoutParams = FrameLayout.LayoutParams(
            dpToPx(24f), // width
            dpToPx(24f) // height
        )
        // Inside the header FrameLayout, the icon sits at the start edge and is vertically
        // centered. The text is centered over the whole bar independently.
        backButtonLayoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        backButtonLayoutParams.setMarginStart(dpToPx(16f)) // 左侧距离
        backButton.layoutParams = backButtonLayoutParams
        backButton.setOnClickListener {
            finish()
        }
        blueSectionLayout.addView(backButton)

        // 创建文本视图
        val textView = AppCompatTextView(this)
        textView.text = "粤ICP备2021084237号-7A"
        textView.textSize = 18f
        textView.setTextColor(Color.WHITE)
        val textViewLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        textViewLayoutParams.gravity = Gravity.CENTER
        textViewLayoutParams.setMargins(0, dpToPx(10f), 0, dpToPx(10f)) // 上下间距
        textView.layoutParams = textViewLayoutParams
        blueSectionLayout.addView(textView)

        // 创建 WebView
        val webView = WebView(this)
        // The WebView is added after the header in a vertical layout, so it fills the space left
        // below the header.
        val webViewLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView.layoutParams = webViewLayoutParams
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        // Together with loadWithOverviewMode, the wide viewport lets the page lay out at its own
        // width and then zoom out to fit the screen.
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true // 设置适应Html5的一些方法
        webView.webChromeClient = WebChromeClient()
        webView.loadUrl("https://beian.miit.gov.cn")
        webView.setBackgroundColor(Color.parseColor("#FFFFFF")) // 设置背影为白色

        containerLayout.addView(webView)

        // 设置主视图
        setContentView(containerLayout)
    }
}
