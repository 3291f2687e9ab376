/*
 * Starts the web page activity with or without a "webKey" extra and reads, through the WebView's
 * Robolectric shadow, the last URL it loaded. The expected URL ends with the key as its last path
 * segment, followed by name, os, language and channelNo query values. The language value follows
 * the JVM default locale that each test sets, and the @After restores that locale for later tests.
 */
package com.ralbenex.freepainting.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.base.TestBaseApp
import com.ralbenex.freepainting.R
import android.webkit.WebView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(AndroidJUnit4::class)
@Config(application = TestBaseApp::class)
class WebLoadActivityTest {
    /**
     * Captured when JUnit creates the test instance, before any test body changes the default
     * locale.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)


    private fun start(key: String?): WebLoadActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebLoadActivity::class.java)
        // A null key leaves the extra out entirely, which is the case the last test needs.
        if (key != null) intent.putExtra("webKey", key)
        return Robolectric.buildActivity(WebLoadActivity::class.java, intent).setup().get()
    }

    /**
     * lastLoadedUrl stays null if loadUrl was never called on the web_main view.
     */
    private fun loadedUrl(activity: WebLoadActivity): String? =
        shadowOf(activity.findViewById<WebView>(R.id.web_main)!!).lastLoadedUrl

    @Test
    fun userAgreementLoadsItsUrlWithLanguageAndChannelAndShowsItsTitle() {
        // The zh in the expected query comes from this locale's language code, just as en comes
        // from Locale.ENGLISH below.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        val activity = start("userAgreement")
        assertEquals(
            "https://privacy.example/app/userAgreement?name=demo-canvas&os=android&language=zh&channelNo=official",
            loadedUrl(activity),
        )
        assertEquals(activity.getString(R.string.wl_user_areement), activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun englishLocaleAsksForTheEnglishPage() {
        Locale.setDefault(Locale.ENGLISH)
        val activity = start("thirdSDK")
        assertEquals(
            "https://privacy.example/app/thirdSDK?name=demo-canvas&os=android&language=en&channelNo=official",
            loadedUrl(activity),
        )
    }

    /**
     * Starting without a webKey extra is expected to throw NullPointerException while the activity
     * is being set up.
     */
    @Test(expected = NullPointerException::class)
    fun startingWithoutAKeyIsRefused() {
        start(null)
    }
}
