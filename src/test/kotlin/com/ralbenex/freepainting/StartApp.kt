package com.ralbenex.freepainting

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.standin.AccountStandInServer
import java.io.File
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.ConfigHolder

/**
 * The README's start command: the host's part, in Robolectric. It launches the manifest's launcher
 * with the manifest's application, as a new user meets the app: the consent dialog, Agree, then
 * the home screen. For each screen it writes the visible texts and a PNG under target/start/.
 * The app's servers are the stand-in from stubs/ on 127.0.0.1; what it received goes to
 * target/start/server.txt.
 * (Not a test: surefire runs it only when named, `-Dtest=StartApp`.)
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val out = File("target/start").apply { mkdirs() }

    companion object {
        val server: AccountStandInServer get() = AccountStandInServer.shared()

        /** Before BaseApp is created: the account base-URL setting points at the stand-in server. */
        @JvmStatic
        @BeforeClass
        fun pointAtTheServer() {
            ConfigHolder.getInstance().baseUrl = server.baseUrl()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // What the launcher does: the package's MAIN/LAUNCHER activity, from the manifest.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launch).onActivity { start ->
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            screen("1-${start.javaClass.simpleName}", start.window.decorView, dialog?.window?.decorView)
            // The user taps Agree.
            dialog?.findViewById<View>(app.resources.getIdentifier("dialog_confirm", "id", app.packageName))?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The system starts the activity the app asked for.
        val next = shadowOf(app).nextStartedActivity ?: return
        ActivityScenario.launch<Activity>(next).onActivity { home ->
            shadowOf(Looper.getMainLooper()).idle()
            screen("2-${home.javaClass.simpleName}", home.window.decorView, null)
        }
        compose.waitForIdle()
        // The home screen's update check answers from another thread.
        val end = System.currentTimeMillis() + 20000
        while (server.received.none { it.path == "/system/checkVersion" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        File(out, "server.txt").writeText(server.received.joinToString("") { "${it.method} ${it.path}\n" })
        val tree = runCatching { compose.onRoot(useUnmergedTree = true).printToString() }.getOrNull()
        if (tree != null) {
            val texts = Regex("""(?:Text|ContentDescription) = '\[(.*?)]'""").findAll(tree).map { it.groupValues[1] }
            File(out, "2-home-compose.txt").writeText(texts.joinToString("\n") + "\n")
        }
    }

    /** Writes the texts the user can see on [root] (and on a dialog over it) and a picture of each. */
    private fun screen(name: String, root: View, dialog: View?) {
        val texts = mutableListOf<String>()
        listOfNotNull(root, dialog).forEach { collectTexts(it, texts) }
        File(out, "$name.txt").writeText(texts.joinToString("\n") + "\n")
        png("$name.png", root)
        if (dialog != null) png("$name-dialog.png", dialog)
        println("$name: " + texts.joinToString(" | "))
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }

    private fun png(file: String, view: View) {
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
