package com.ralbenex.accountservices

import android.content.Intent
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.ralbenex.accountservices.AccountTestSupport.server
import com.ralbenex.accountservices.AccountTestSupport.waitUntil
import com.ralbenex.accountservices.grade.GradeDialog
import com.ralbenex.accountservices.logic.view.dialog.UpdateDialog
import com.ralbenex.accountservices.logic.view.dialog.UpdateInstallDialog
import com.ralbenex.accountservices.netV2.ServerV2API
import com.blankj.utilcode.util.DeviceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AccountDataMeterImpl
import unnamed.AppInitializer
import unnamed.ConfigHolder
import unnamed.Crypto
import unnamed.GradeHelper
import unnamed.SessionTracker
import unnamed.awaitOrThrow

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AccountCoreTest {

    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        app = AccountTestSupport.start()
    }

    @Test
    fun startUpReadsRemoteConfigAndConsentFillsDeviceFields() {
        // The reply is set before the reload below, so the values asserted come from it rather
        // than from the server's reset default.
        server.appConfigJson = """{"code":200,"msg":"ok","data":{"memAutoOpen":2,"loginBeforeMemPage":true}}"""
        val hub = ConfigHolder.getInstance()
        assertTrue(hub.account.initialized.get())
        assertTrue(SessionTracker.dataMeter is AccountDataMeterImpl)
        // The remote config asked for at start is readable from the hub.
        val remote = hub.getRemoteConfig()!!
        runBlocking { unnamed.AppInitializer.getInstance().loadAppConfig() }
        assertEquals(2, remote.getMemAutoOpen())
        assertTrue(remote.getLoginBeforeMemPage())
        // The config request must reach this path with os=android among its form fields.
        assertTrue(server.received.any { it.path == "/appConfig/json/findConfigJson" && it.fields["os"] == "android" })

        // Consent is given once per process; an earlier test may have given it.
        hub.account.privacyInitialized.set(false)
        // The device model stays empty until consent, and AppInitializer.init then fills it as
        // manufacturer and model joined by a bar.
        assertEquals("", SessionTracker.deviceModel)
        AppInitializer.init(app)
        assertEquals(DeviceUtils.getManufacturer() + "|" + DeviceUtils.getModel(), SessionTracker.deviceModel)
    }

    private fun homeActivity(): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun newerVersionShowsItsTextAndDownloadOffersInstall() {
        // The body is 5000 bytes, so the length of the saved temp.apk below shows that the whole
        // download was written.
        server.apkBytes = ByteArray(5000) { it.toByte() }
        server.versionInfo = JsonObject().apply {
            addProperty("isUpdate", 1); addProperty("lastVersion", "999")
            addProperty("url", server.baseUrl() + "files/app.apk"); addProperty("content", "新版本：修复若干问题")
        }
        val activity = homeActivity()
        var offered: Boolean? = null
        // The callback records the boolean the check reports, which is expected to be true once
        // the update dialog is showing.
        ConfigHolder.getInstance().attach(activity).request(activity, true) { offered = it }
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        assertEquals(true, offered)
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        val content = dialog.findViewById<TextView>(R.id.bgas_tv_app_content)!!
        assertEquals("新版本：修复若干问题", content.text.toString())
        // The check must carry channel=official; a map entry's toString gives the key=value form
        // compared here.
        assertEquals("channel=official", server.received.last { it.path == "/system/checkVersion" }.fields.entries
            .first { it.key == "channel" }.toString())

        // Update now starts the download, and the install dialog appears only after the file is in
        // cacheDir.
        dialog.findViewById<TextView>(R.id.bgas_tv_update_now)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is UpdateInstallDialog }
        assertEquals(5000L, java.io.File(app.cacheDir, "temp.apk").length())
        // Confirming must start an ACTION_VIEW intent typed as an Android package archive.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bgas_tv_confirm)!!.performClick()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun failedDownloadSaysSo() {
        server.versionInfo = JsonObject().apply {
            addProperty("isUpdate", 1); addProperty("lastVersion", "999")
            addProperty("url", server.baseUrl() + "files/missing.apk"); addProperty("content", "x")
        }
        val activity = homeActivity()
        ConfigHolder.getInstance().request(activity, true) {}
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bgas_tv_update_now)!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.bgas_update_download_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noNewerVersionShowsNothing() {
        val activity = homeActivity()
        // The latest dialog is kept from before the request; finding the same object afterwards
        // shows that no dialog was added.
        val before = ShadowDialog.getLatestDialog()
        var offered: Boolean? = null
        ConfigHolder.getInstance().request(activity, true) { offered = it }
        waitUntil { offered != null }
        assertEquals(false, offered)
        assertTrue(ShadowDialog.getLatestDialog() === before)
    }

    @Test
    fun ratingPromptAfterConfiguredUsesAndLikeOpensMarket() {
        // The rating config is on, with probability 100 and functionStartNum 2, so the prompt is
        // due only after the second function start.
        server.goodReputationJson = """{"code":200,"data":{"default":{"open":"true","probability":"100","functionStartNum":"2","timeOn":"600",
            "popUpTiming":false,"popUpTimingPlan":"","popUpTimingCount":0,"thatLaterClicks":false,"thatLaterClicksPlan":"","thatLaterClicksCount":0}}}"""
        val activity = homeActivity()
        // The JSON is fetched through the module's own repository, so the parse below works on the
        // text the app would receive.
        val json = runBlocking { (ConfigHolder.getInstance().getRemoteConfig() as unnamed.RemoteConfigImpl).repository.fetchGood(app.packageName) }
        val bean = GradeHelper.parseRemoteConfig(json)
        assertTrue(GradeHelper.shouldShowGrade(bean))
        // The counter is reset so that this test's two starts are the only ones counted.
        GradeHelper.startCount = 0
        GradeHelper.startGradeDialogTask(app, bean)
        GradeHelper.onFunctionStarted()
        // A condition that holds at once idles the main looper one time, letting posted work run
        // before the check that one start is not enough.
        waitUntil { true }
        assertFalse(ShadowDialog.getLatestDialog() is GradeDialog && ShadowDialog.getLatestDialog().isShowing)
        GradeHelper.onFunctionStarted()
        waitUntil { ShadowDialog.getLatestDialog() is GradeDialog }
        val dialog = ShadowDialog.getLatestDialog() as GradeDialog
        // Like must open the store page for this package.
        dialog.getLikeView().performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val market = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=" + app.packageName, market.dataString)
        // Answered: it is not offered again.
        assertFalse(GradeHelper.gradeStorage.isCanShowGradeDialog())
        GradeHelper.startGradeDialogTask(app, bean)
        // After an answer, startGradeDialogTask leaves nothing pending.
        assertFalse(GradeHelper.showPending)
    }

    @Test
    fun ratingPromptOffWhenConfigSaysSo() {
        // The server's reset rating reply has open off, so the prompt must not be shown.
        val bean = GradeHelper.parseRemoteConfig(server.goodReputationJson)
        assertFalse(bean.open)
        assertFalse(GradeHelper.shouldShowGrade(bean))
    }

    @Test
    fun requestCarriesHeadersAndEncodedBodyAndCode3ClearsSession() {
        SessionTracker.dataMeter!!.setToken("tk-unknown")
        SessionTracker.deviceModel = "Maker|Model"
        val result = runCatching {
            runBlocking { ServerV2API.getApiService().getAuthInfo().awaitOrThrow() }
        }
        // The headers must carry the token and device model set above, with the system field set
        // to android.
        val req = server.received.last { it.path == "/api/passport/authInfo" }
        assertEquals("tk-unknown", req.headers["token"])
        assertEquals("android", req.headers["system"])
        assertEquals("Maker|Model", req.headers["clientModel"])
        assertEquals(3, (result.exceptionOrNull() as unnamed.ApiException).code)

        // A form POST is sent as {"enData": encode(json of the fields + timestamp)}.
        runCatching { runBlocking { ServerV2API.getConfigApi().sendCode("mobile", mobile = "13800000000", sendType = 1).awaitOrThrow() } }
        val sent = server.received.last { it.path == "/api/passport/sendCode" }
        assertEquals("13800000000", sent.fields["mobile"])
        assertTrue(sent.fields.containsKey("timestamp"))
        // A round trip: decrypting what encrypt produced must give back the same JSON text.
        assertTrue(Crypto.decrypt(Crypto.encrypt("{\"a\":1}")!!) == "{\"a\":1}")

        // The handler that reports errors clears the session on code 3.
        val handler = object : unnamed.NetworkResultHandler() {}
        // The token is set again so that the clearing asserted below comes from this handler call.
        SessionTracker.dataMeter!!.setToken("tk-unknown")
        runBlocking { handler.awaitResult(ServerV2API.getApiService().getAuthInfo(), false) }
        // Both null and empty count as a cleared token.
        assertNull(SessionTracker.getToken().takeIf { !it.isNullOrEmpty() })
    }
}
