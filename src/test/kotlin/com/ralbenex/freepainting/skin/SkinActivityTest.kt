/*
 * Compose test of SkinActivity, launched by createAndroidComposeRule. Skin tiles are found by the
 * content description "皮肤 <name>", and the selected marker by "选择图标 <name>" in the unmerged tree.
 * Picking the second skin moves the marker and stores the name in SizeStore. A new MainViewModel
 * then reads that name as currentPath. The click guard is reset first so the tap is not throttled.
 */
package com.ralbenex.freepainting.skin

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.activity.SkinActivity
import com.ralbenex.freepainting.mywork.WorkStorage
import com.ralbenex.freepainting.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.SizeStore
import unnamed.SkinHelper

/** Choosing a skin on SkinActivity (started by the home tile with a plain intent). */
@RunWith(AndroidJUnit4::class)
class SkinActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<SkinActivity>()

    @Before fun freshClickGuard() = WorkStorage.resetClickGuard()

    @Test
    fun pickedWallpaperIsStoredMarkedAndReadByTheHomeScreen() {
        val first = SkinHelper.toSkinName("01")
        val second = SkinHelper.toSkinName("02")
        // Before any click, skin "01" carries the marker.
        rule.onNodeWithContentDescription("选择图标 $first", useUnmergedTree = true).assertExists()

        rule.onNodeWithContentDescription("皮肤 $second").performClick()
        rule.onNodeWithContentDescription("选择图标 $second", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("选择图标 $first", useUnmergedTree = true).assertDoesNotExist()
        assertEquals(second, SizeStore.defaultSkin())
        // A freshly built MainViewModel reads the skin just stored.
        assertEquals(second, MainViewModel(ApplicationProvider.getApplicationContext<Application>()).currentPath)
    }
}
