/*
 * Tests the skin choice between SkinViewModel and MainViewModel without UI. Utils is initialised
 * with each test's application before anything reads storage. The home model starts on skin "01".
 * Applying wallpapers[6] selects skin "07". The existing home model only sees that choice after
 * resetCurrentPath, while a new SkinViewModel reads it at once. A stored colour string instead
 * yields the colour title.
 */
package com.ralbenex.freepainting.skin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.viewmodel.MainViewModel
import com.ralbenex.freepainting.viewmodel.SkinViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.blankj.utilcode.util.Utils
import unnamed.SizeStore
import unnamed.SkinHelper

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SkinStoreTest {

    @Before
    fun freshApp() = Utils.init(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun chosenSkinIsStoredAndReadByTheHomeScreen() {
        val home = MainViewModel(ApplicationProvider.getApplicationContext())
        assertEquals(SkinHelper.toSkinName("01"), home.currentPath)

        val skins = SkinViewModel()
        // single() requires exactly one wallpaper group. It holds 16 skins, and index 6 is skin
        // "07".
        val wallpapers = skins.wallpapers.values.single()
        assertEquals(16, wallpapers.size)
        skins.applySkin(wallpapers[6])
        assertEquals(SkinHelper.toSkinName("07"), skins.selectedSkin)

        // home was built before the change, so it shows the new skin only after this call.
        home.resetCurrentPath()
        assertEquals(wallpapers[6], home.currentPath)
        assertEquals(wallpapers[6], SkinViewModel().selectedSkin)
    }

    @Test
    fun colourSkinOpensOnTheColourTitle() {
        assertTrue(SkinHelper.isFreeColorSkin("#FF3366CC"))
        assertFalse(SkinHelper.isFreeColorSkin(SkinHelper.toSkinName("03")))
        // A stored colour string makes the skin screen open on the "纯色" title.
        SizeStore.saveSkin("#738CF8")
        assertEquals("纯色", SkinViewModel().titleText)
    }
}
