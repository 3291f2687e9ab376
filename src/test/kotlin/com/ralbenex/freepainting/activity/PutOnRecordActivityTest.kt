/*
 * Checks the record page. It must show the record number string and load the record site in a
 * WebView found by walking the view tree. Its first clickable Compose node must close the
 * activity.
 */
package com.ralbenex.freepainting.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.base.TestBaseApp
import com.ralbenex.freepainting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = TestBaseApp::class)
class PutOnRecordActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<PutOnRecordActivity>()

    @Test
    fun showsRecordNumberAndRecordSiteAndBackCloses() {
        val icp = rule.activity.getString(R.string.icp_2021084237_21a)
        rule.onNodeWithText(icp).assertExists()
        val webView = findWebView(rule.activity.window.decorView)!!
        assertEquals("https://beian.miit.gov.cn", shadowOf(webView).lastLoadedUrl)

        // The back control is taken as the first node with a click action, so it must stay first
        // in the tree's order.
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        assertTrue(rule.activity.isFinishing)
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null when there
     * is none.
     */
    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            // Returns as soon as a child's subtree yields a WebView, so later children are not
            // searched.
            for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
